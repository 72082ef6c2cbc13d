// Stand-in for the OS's inner ContentProviderOperation wrapper: the operation's type.
package com.color.inner.content;

import android.content.ContentProviderOperation;

public final class ContentProviderOperationWrapper {
    private ContentProviderOperationWrapper() {
    }

    public static int getType(ContentProviderOperation operation) {
        return operation.getType();
    }
}
