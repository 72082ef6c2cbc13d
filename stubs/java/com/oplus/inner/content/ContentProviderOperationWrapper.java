// Stand-in for the OS's inner ContentProviderOperation wrapper (newer OS name): the operation's
// type.
package com.oplus.inner.content;

import android.content.ContentProviderOperation;

public final class ContentProviderOperationWrapper {
    private ContentProviderOperationWrapper() {
    }

    public static int getType(ContentProviderOperation operation) {
        return operation.getType();
    }
}
