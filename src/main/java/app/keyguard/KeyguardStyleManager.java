/*
 * Connects to a keyguard style service in the system UI package and relays its callbacks to
 * in-process listeners. The constructor binds at once; on connection the callback binder is
 * registered and a death link is set, and on binder death the state is reset and a reconnect
 * message repeats every two seconds until the next connection cancels it. Incoming calls arrive on
 * a binder thread and are posted to a main-looper handler, which updates the cached UI, de-burn-in
 * and AOD fields and notifies the matching listener list. getInstance hands out one shared
 * instance.
 */
package app.keyguard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.util.Log;

import com.oplus.compat.content.ContextNative;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;

import java.util.ArrayList;
import java.util.List;

public class KeyguardStyleManager {
    /**
     * Read once at class load and returned by isDebug, so later changes to the property are not
     * seen.
     */
    public static final boolean DEBUG_ENABLED = SystemProperties.getBoolean("persist.sys.assert.panic", false);
    private static final String OPLUS_ON_AOD_UI_STATE_CHANGED = "onAODUiStateChanged";
    private static final String OPLUS_ON_UI_STATE_CHANGED = "onUiStateChanged";
    private static final String OPLUS_REQUEST_DEBURNIN = "requestUiDeBurnin";
    private static final String OPLUS_UPDATE_AOD_TYPE = "updateAODType";
    private static final String START_OPLUS_KEYGUARD_SERVICE_FIRST = "com.oplus.keyguard.KeyguardStyleService";
    private static final String SYSUI_PACKAGE_NAME = "com.android.systemui";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile KeyguardStyleManager instance = null;

    public final List<UiStateListener> styleListeners = new ArrayList();

    /**
     * onCall runs on a binder thread and only posts work, so every listener call and state field
     * write in dispatchMethod happens on the main looper.
     */
    public final IOplusKeyguardStyleServiceCallback.Stub serviceCallback = new IOplusKeyguardStyleServiceCallback.Stub() {
        @Override
        public void onCall(String str, Bundle bundle) {
            if (KeyguardStyleManager.isDebug()) {
                Log.d("OplusKeyguardStyleManager", "onCall method " + str);
            }
            KeyguardStyleManager.this.handler.post(() -> dispatchMethod(str, bundle));
        }

        // Dispatches by method name and drops unknown names. uiState is stored before its
        // listeners run, while the de-burn-in and AOD fields are stored after, so a listener
        // reading those fields during its callback still sees the previous values.
        public final void dispatchMethod(String str, Bundle bundle) {
            if (KeyguardStyleManager.OPLUS_ON_UI_STATE_CHANGED.equals(str)) {
                int state = bundle.getInt("uiState");
                boolean anim = bundle.getBoolean("anim");
                KeyguardStyleManager.this.uiState = state;
                for (UiStateListener listener : KeyguardStyleManager.this.styleListeners) {
                    listener.onUiStateChanged(state, anim);
                }
            } else if (KeyguardStyleManager.OPLUS_REQUEST_DEBURNIN.equals(str)) {
                int offsetX = bundle.getInt("translationX");
                int offsetY = bundle.getInt("translationY");
                int time = bundle.getInt("duration");
                for (UiStateListener listener : KeyguardStyleManager.this.styleListeners) {
                    listener.onDeBurnin(offsetX, offsetY, time);
                }
                KeyguardStyleManager.this.translationX = offsetX;
                KeyguardStyleManager.this.translationY = offsetY;
                KeyguardStyleManager.this.duration = time;
            } else if (KeyguardStyleManager.OPLUS_ON_AOD_UI_STATE_CHANGED.equals(str)) {
                boolean shouldUpdateUi = bundle.getBoolean("shouldUpdateUi");
                for (AodUiCallback aodUiCallback : KeyguardStyleManager.this.aodListeners) {
                    aodUiCallback.onAodUiStateChanged(shouldUpdateUi);
                }
                KeyguardStyleManager.this.aodUiState = shouldUpdateUi;
            } else if (KeyguardStyleManager.OPLUS_UPDATE_AOD_TYPE.equals(str)) {
                int type = bundle.getInt("aodType");
                // The wire value is an AodType ordinal, for example 3 maps to WORKSHOP_AOD; the
                // lookup is skipped when it equals the current type.
                if (type != KeyguardStyleManager.this.aodType.ordinal()) {
                    KeyguardStyleManager.this.aodType = AodType.values()[type];
                }
            }
        }
    };
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Removes the pending 101 reconnect message, which otherwise reschedules itself every
            // two seconds and keeps rebinding.
            if (KeyguardStyleManager.this.handler.hasMessages(101)) {
                KeyguardStyleManager.this.handler.removeMessages(101);
            }
            // An existing proxy is reused; binderDied clears it, so a fresh one is built after the
            // service restarts.
            if (KeyguardStyleManager.this.service == null) {
                KeyguardStyleManager.this.service = IOplusKeyguardStyleService.Stub.asInterface(iBinder);
            }
            try {
                // Registration runs on every connect, including reconnects after binderDied zeroed
                // registerResult.
                KeyguardStyleManager.this.registerResult = KeyguardStyleManager.this.service.registerCallback(KeyguardStyleManager.this.serviceCallback);
                if (KeyguardStyleManager.isDebug()) {
                    Log.d("OplusKeyguardStyleManager", "registerOplusKeyguardStyleServiceCallback " + KeyguardStyleManager.this.registerResult + " callback " + KeyguardStyleManager.this.serviceCallback);
                }
                // The connected flag limits linkToDeath to once per connection lifetime and
                // binderDied resets it; if registerCallback throws, this block is skipped and
                // connected stays false.
                if (!KeyguardStyleManager.this.connected) {
                    KeyguardStyleManager.this.service.asBinder().linkToDeath(KeyguardStyleManager.this.deathRecipient, 0);
                    KeyguardStyleManager.this.connected = true;
                }
            } catch (RemoteException e) {
                Log.e("OplusKeyguardStyleManager", "onServiceConnected: Connect failed!", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if (KeyguardStyleManager.isDebug()) {
                Log.d("OplusKeyguardStyleManager", "onServiceDisconnected");
            }
        }
    };
    /**
     * Runs on a binder thread when the service process dies: drops the proxy, resets the
     * registration state and starts the two-second reconnect loop on the handler.
     */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if (KeyguardStyleManager.isDebug()) {
                Log.d("OplusKeyguardStyleManager", "binder died ");
            }
            if (KeyguardStyleManager.this.service != null) {
                KeyguardStyleManager.this.service.asBinder().unlinkToDeath(KeyguardStyleManager.this.deathRecipient, 0);
                KeyguardStyleManager.this.service = null;
            }
            KeyguardStyleManager.this.registerResult = 0;
            KeyguardStyleManager.this.connected = false;
            KeyguardStyleManager.this.handler.sendEmptyMessageDelayed(101, 2000);
        }
    };
    public final Context context;
    public final Handler handler;
    public List<AodUiCallback> aodListeners = new ArrayList();
    public boolean aodUiState = false;
    public AodType aodType = AodType.OFF;
    public boolean connected = false;
    public int duration = 0;
    public IOplusKeyguardStyleService service;
    /**
     * Holds a KeyguardState ordinal, UNKNOW_STATE (0) until the first onUiStateChanged call;
     * volatile so reads off the main thread see the latest posted value.
     */
    public volatile int uiState = KeyguardState.UNKNOW_STATE.ordinal();
    public int registerResult = 0;
    /**
     * Both offsets stay -1 until the first de-burn-in request supplies values.
     */
    public int translationX = -1;
    public int translationY = -1;

    public enum AodType {
        OFF,
        ON,
        CLASSIC_AOD,
        WORKSHOP_AOD,
        PANORAMIC_AOD
    }

    public enum KeyguardState {
        UNKNOW_STATE,
        UNLOCK,
        KEYGUARD,
        WORKSHOP_AOD,
        NORMAL_AOD,
        PANORAMIC_AOD,
        AOD_OFF,
        OCCLUDED
    }

    public KeyguardStyleManager(Context context) {
        this.context = context;
        // All dispatched callbacks, listener syncs and the reconnect loop run on the main thread
        // through this handler.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Keep retrying the bind every 2s until the service connects
                if (message.what == 101) {
                    if (KeyguardStyleManager.isDebug()) {
                        Log.d("OplusKeyguardStyleManager", " MSG_RECONNECT_SYSUI ");
                    }
                    KeyguardStyleManager.this.bindService();
                    // Rescheduled unconditionally, so the loop stops only when onServiceConnected
                    // removes message 101.
                    KeyguardStyleManager.this.handler.sendEmptyMessageDelayed(101, 2000);
                }
            }
        };
        // Binding starts in the constructor, so creating the instance is enough to begin
        // connecting.
        bindService();
    }

    public static boolean isDebug() {
        return DEBUG_ENABLED;
    }

    public final void bindService() {
        // Targets a fixed component in the system UI package, bound as the system user.
        ComponentName componentName = new ComponentName(SYSUI_PACKAGE_NAME, START_OPLUS_KEYGUARD_SERVICE_FIRST);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        try {
            // A result of 0 (PackageManager.SIGNATURE_MATCH) against uid 1000 selects the plain
            // Context call, otherwise the ContextNative wrapper is used; flag 1 is
            // Context.BIND_AUTO_CREATE and the bind result is only logged.
            int checkSignatures = this.context.getPackageManager().checkSignatures(android.os.Process.myUid(), 1000);
            Log.i("OplusKeyguardStyleManager", "bindSysui:" + (checkSignatures == 0 ? this.context.bindServiceAsUser(intent, this.serviceConnection, 1, UserHandle.SYSTEM) : ContextNative.bindServiceAsUser(this.context, intent, this.serviceConnection, 1, UserHandle.SYSTEM)) + ", signatureMatchSystemResult:" + checkSignatures);
        } catch (UnSupportedApiVersionException e) {
            Log.e("OplusKeyguardStyleManager", "bindSysui: Bind exception", e);
        }
    }

    /**
     * Only the first call's context is kept; later calls ignore their argument and return the
     * existing instance.
     */
    public static KeyguardStyleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyguardStyleManager.class) {
                if (instance == null) {
                    instance = new KeyguardStyleManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are ignored. A newly added listener receives the cached AOD state, posted to the
     * main looper rather than called inline.
     */
    public void addAodListener(AodUiCallback aodUiCallback) {
        if (!this.aodListeners.contains(aodUiCallback)) {
            this.aodListeners.add(aodUiCallback);
            this.handler.post(() -> syncAodState(aodUiCallback));
        }
    }

    public void removeAodListener(AodUiCallback aodUiCallback) {
        // Removing a listener that is not registered does nothing.
        this.aodListeners.remove(aodUiCallback);
    }

    public final void syncAodState(AodUiCallback aodUiCallback) {
        aodUiCallback.onAodUiStateChanged(this.aodUiState);
        Log.d("OplusKeyguardStyleManager", "sync AODUiStateChange while PanoramicAODUiCallback registered");
    }
}
