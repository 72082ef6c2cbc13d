// Stand-in for com.android.extensions.appfunctions.ExecuteAppFunctionResponse (the OS's
// app-functions extension, not served by any registry): the result document, and the extras that
// carry what a document can't hold (a PendingIntent, a Bitmap, RemoteViews).
package com.android.extensions.appfunctions;

import android.os.Bundle;

import androidx.appsearch.app.GenericDocument;

public final class ExecuteAppFunctionResponse {
    public static final String PROPERTY_RETURN_VALUE = "androidAppfunctionsReturnValue";

    private final GenericDocument resultDocument;
    private final Bundle extras;

    public ExecuteAppFunctionResponse(GenericDocument resultDocument, Bundle extras) {
        this.resultDocument = resultDocument;
        this.extras = extras;
    }

    public GenericDocument getResultDocument() {
        return resultDocument;
    }

    public Bundle getExtras() {
        return extras;
    }
}
