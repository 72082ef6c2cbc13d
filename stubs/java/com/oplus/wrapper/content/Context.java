// Stand-in for the OS wrapper of android.content.Context: it hands on to the framework's own
// (hidden) storage-context call.
package com.oplus.wrapper.content;

public class Context {
    private final android.content.Context context;

    public Context(android.content.Context context) {
        this.context = context;
    }

    public android.content.Context createCredentialProtectedStorageContext() {
        return context.createCredentialProtectedStorageContext();
    }
}
