// Stand-in for com.android.extensions.appfunctions.ExecuteAppFunctionRequest (the OS's
// app-functions extension, not served by any registry): the target app, the function id and its
// parameters as a document.
package com.android.extensions.appfunctions;

import androidx.appsearch.app.GenericDocument;

public final class ExecuteAppFunctionRequest {
    private final String targetPackageName;
    private final String functionIdentifier;
    private final GenericDocument parameters;

    public ExecuteAppFunctionRequest(String targetPackageName, String functionIdentifier,
            GenericDocument parameters) {
        this.targetPackageName = targetPackageName;
        this.functionIdentifier = functionIdentifier;
        this.parameters = parameters;
    }

    public String getTargetPackageName() {
        return targetPackageName;
    }

    public String getFunctionIdentifier() {
        return functionIdentifier;
    }

    public GenericDocument getParameters() {
        return parameters;
    }
}
