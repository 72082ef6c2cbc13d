// Stand-in for com.android.extensions.appfunctions.AppFunctionService (the OS's app-functions
// extension, not served by any registry): the service that the system binds and hands each
// function call to, through onExecuteFunction.
package com.android.extensions.appfunctions;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.OutcomeReceiver;

public abstract class AppFunctionService extends Service {
    public static final String SERVICE_INTERFACE = "android.app.appfunctions.AppFunctionService";
    public static final String BIND_APP_FUNCTION_SERVICE = "android.permission.BIND_APP_FUNCTION_SERVICE";

    @Override
    public IBinder onBind(Intent intent) {
        // Unlike the real service, this empty Binder never calls onExecuteFunction.
        return new Binder();
    }

    public abstract void onExecuteFunction(
            ExecuteAppFunctionRequest request,
            String callingPackage,
            CancellationSignal cancellationSignal,
            @SuppressWarnings("rawtypes") OutcomeReceiver callback);
}
