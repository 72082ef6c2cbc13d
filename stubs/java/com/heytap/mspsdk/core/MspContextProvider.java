// Stand-in for the vendor service-platform SDK's application context holder.
package com.heytap.mspsdk.core;

import android.app.Application;
import android.content.Context;

public final class MspContextProvider {
    private static final MspContextProvider INSTANCE = new MspContextProvider();
    private Context context;

    public static MspContextProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        if (context == null) {
            try {
                context = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }
}
