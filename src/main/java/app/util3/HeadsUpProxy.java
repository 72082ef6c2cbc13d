/*
 * Binds to a system UI heads-up service and asks it to show or dismiss a heads-up, passing this
 * proxy's Binder token on show. A caller invokes bindHeadsUpService with a listener; when the
 * connection arrives, the service handle is stored, showHeadsUp runs at once and then the
 * listener's onConnected fires. The service field is the shared state: show and dismiss call
 * through only while it is non-null and otherwise log a warning. release dismisses and clears the
 * handle, while unbindHeadsUpService separately drops the binding tracked by bound.
 */
package app.util3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import app.log.ClockLogger;

import headsup.HeadsUpService;

/**
 * HeadsUp Proxy class
 */
public class HeadsUpProxy {

    public Context context;
    public HeadsUpService service;
    public Binder token = new Binder();
    public ConnectionListener callback;
    /**
     * Set to true as soon as bindService is requested and back to false on unbind;
     * unbindHeadsUpService checks it so that one bind leads to at most one unbind.
     */
    public boolean bound = false;
    public ComponentName headsUpComponent = new ComponentName("com.android.systemui",
            "com.android.systemui.statusbar.HighPriorityHeadsUpService");

    /**
     * Construct HeadsUpProxy object with context
     *
     * @param context context
     */
    public HeadsUpProxy(Context context) {
        this.context = context;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ClockLogger.infoTagged(TAG, "onServiceConnected");
            // Must be assigned before showHeadsUp below, because that method reads this field and
            // does nothing useful while it is null.
            HeadsUpProxy.this.service = HeadsUpService.HeadsUpServiceStub.asInterface(service);
            showHeadsUp();
            if (callback != null) {
                callback.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ClockLogger.warnTagged(TAG, "onServiceDisconnected");
        }
    };

    /**
     * Dismiss head up and release
     */
    public void release() {
        dismissHeadsUp();
        // Cleared after the dismiss, so later show or dismiss calls only log a warning; the
        // binding itself stays until unbindHeadsUpService is called.
        service = null;
    }

    public final void dismissHeadsUp() {
        ClockLogger.infoTagged(TAG, "notifyDismissHeadsUp");
        if (service != null) {
            try {
                service.dismiss();
            } catch (RemoteException e) {
                ClockLogger.warnTagged(TAG, "dismissHeadsUp error!" + e);
            }
        } else {
            ClockLogger.warnTagged(TAG, "service is null while dismissHeadsUp!");
        }
    }

    public final void showHeadsUp() {
        ClockLogger.infoTagged(TAG, "notifyShowHeadsUp");
        if (service != null) {
            try {
                service.show(token);
            } catch (RemoteException e) {
                ClockLogger.warnTagged(TAG, "showHeadsUp error! " + e);
            }
        } else {
            ClockLogger.warnTagged(TAG, "service is null while show!");
        }
    }

    /**
     * HeadsUp service connection callback interface
     */
    public interface ConnectionListener {
        //Notify binding completion
        void onConnected();
    }

    /**
     * Set connection callback listener and bind the heads-up service
     *
     * @param callback callback
     */
    public void bindHeadsUpService(ConnectionListener callback) {
        this.callback = callback;
        Intent intent = new Intent();
        intent.setComponent(headsUpComponent);
        ClockLogger.infoTagged(TAG, "bindService");
        // The connection arrives later on serviceConnection, not before this method returns;
        // BIND_AUTO_CREATE lets the system start the service if it is not running.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * Unbind service
     */
    public void unbindHeadsUpService() {
        if (serviceConnection != null && context != null && bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    private static final String TAG = "HeadsUpProxy";
}
