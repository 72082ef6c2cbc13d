/*
 * Registers and unregisters key event observers on either OS: on Oplus OS it calls
 * android.os.OplusKeyEventManager directly, and otherwise it reaches ColorKeyEventManager by
 * reflection, adapting the caller's observer through a dynamic proxy. getInstance lazily builds
 * one shared wrapper. Each successful registration records the caller's observer against the
 * platform object it was wrapped in, so unregistration can hand the platform that same object.
 */
package com.heytap.addon.os;

import android.content.Context;
import android.os.ColorKeyEventManager;
import android.util.Log;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import compat.OsVersionChecker;

public class OplusKeyEventManager {

    private static final String TAG = "OplusKeyEventManager";

    /**
     * Event flags set at class load; on non-Oplus OS they are read from ColorKeyEventManager, and
     * if a read fails the fields from that one onward stay 0.
     */
    public static int LISTEN_VOLUME_UP_KEY_EVENT;
    public static int LISTEN_VOLUME_DOWN_KEY_EVENT;
    public static int LISTEN_CAMERA_KEY_EVENT;

    private android.os.OplusKeyEventManager mOplusKeyEventManager;
    private Object mColorKeyEventManager;
    /**
     * Keyed by the caller's observer and guarded by synchronizing on the map itself. Registering
     * the same observer twice replaces the stored wrapper, so only the later one can be found at
     * unregistration.
     */
    private final Map<OnKeyEventObserver, Object> mObserverMap = new HashMap<>();

    static {
        if (OsVersionChecker.isOplusOs()) {
            LISTEN_VOLUME_UP_KEY_EVENT = 2;
            LISTEN_VOLUME_DOWN_KEY_EVENT = 4;
            LISTEN_CAMERA_KEY_EVENT = 128;
        } else {
            try {
                Field field1 = ColorKeyEventManager.class.getField("LISTEN_VOLUME_UP_KEY_EVENT");
                LISTEN_VOLUME_UP_KEY_EVENT = (int) field1.get(null);
                Field field2 = ColorKeyEventManager.class.getField("LISTEN_VOLUME_DOWN_KEY_EVENT");
                LISTEN_VOLUME_DOWN_KEY_EVENT = (int) field2.get(null);
                Field field3 = ColorKeyEventManager.class.getField("LISTEN_CAMERA_KEY_EVENT");
                LISTEN_CAMERA_KEY_EVENT = (int) field3.get(null);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private OplusKeyEventManager(android.os.OplusKeyEventManager oplusKeyEventManager) {
        this.mOplusKeyEventManager = oplusKeyEventManager;
    }

    /**
     * Object overload used for the reflectively obtained ColorKeyEventManager instance.
     */
    private OplusKeyEventManager(Object colorKeyEventManager) {
        this.mColorKeyEventManager = colorKeyEventManager;
    }

    private static OplusKeyEventManager sInstance;

    /**
     * Double-checked lazy creation under the class lock; on non-Oplus OS a reflective failure is
     * logged and leaves sInstance null, so this returns null and the next call retries.
     */
    public static OplusKeyEventManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusKeyEventManager.class) {
                if (sInstance == null) {
                    if (OsVersionChecker.isOplusOs()) {
                        sInstance = new OplusKeyEventManager(android.os.OplusKeyEventManager.getInstance());
                    } else {
                        try {
                            Method getInstance = ColorKeyEventManager.class.getMethod("getInstance");
                            Object obj = getInstance.invoke(null);
                            sInstance = new OplusKeyEventManager(obj);
                        } catch (Throwable e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only when the platform reports success, and only then is the map updated; on
     * non-Oplus OS any reflective failure returns false.
     */
    public boolean registerKeyEventObserver(Context context, OnKeyEventObserver callBack, int additionalEvent) {
        // On Oplus OS, this calls the platform singleton directly rather than
        // mOplusKeyEventManager. A new wrapper observer is built on each call and kept for unregistration.
        if (OsVersionChecker.isOplusOs()) {
            // Forwards each platform key event to the caller's observer.
            android.os.OplusKeyEventManager.OnKeyEventObserver observer = new android.os.OplusKeyEventManager.OnKeyEventObserver() {
                @Override
                public void onKeyEvent(KeyEvent event) {
                    callBack.onKeyEvent(event);
                }
            };
            boolean registered = android.os.OplusKeyEventManager.getInstance().registerKeyEventObserver(context, observer, additionalEvent);
            if (registered) {
                synchronized (mObserverMap) {
                    mObserverMap.put(callBack, observer);
                }
            }
            return registered;
        } else {
            try {
                Object observerProxy = createOnKeyEventObserverProxy(callBack);
                Method registerKeyEventObserver = ColorKeyEventManager.class.getMethod("registerKeyEventObserver", Context.class, ColorKeyEventManager.OnKeyEventObserver.class, int.class);
                // The call goes to mColorKeyEventManager. A null result fails the boolean cast, the
                // exception is caught, and the method returns false.
                Object result = registerKeyEventObserver.invoke(mColorKeyEventManager, context, observerProxy, additionalEvent);
                boolean registered = (boolean) result;
                if (registered) {
                    synchronized (mObserverMap) {
                        mObserverMap.put(callBack, observerProxy);
                    }
                }
                return registered;
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
        return false;
    }

    /**
     * Removes the stored wrapper before asking the platform, so the entry is gone even when
     * unregistration then fails.
     */
    public boolean unregisterKeyEventObserver(Context context, OnKeyEventObserver callBack) {
        Object stored;
        synchronized (mObserverMap) {
            stored = mObserverMap.remove(callBack);
        }
        if (OsVersionChecker.isOplusOs()) {
            android.os.OplusKeyEventManager.OnKeyEventObserver observer = new android.os.OplusKeyEventManager.OnKeyEventObserver() {
                @Override
                public void onKeyEvent(KeyEvent event) {
                    callBack.onKeyEvent(event);
                }
            };
            // Without a stored wrapper the freshly built one is passed, which is a different
            // object from any wrapper registered earlier.
            if (stored instanceof android.os.OplusKeyEventManager.OnKeyEventObserver) {
                observer = (android.os.OplusKeyEventManager.OnKeyEventObserver) stored;
            }
            return android.os.OplusKeyEventManager.getInstance().unregisterKeyEventObserver(context, observer);
        } else {
            try {
                // A new proxy made here equals only itself, per the handler's equals rule.
                Object observerProxy = stored != null ? stored : createOnKeyEventObserverProxy(callBack);
                Method unregisterKeyEventObserver = ColorKeyEventManager.class.getMethod("unregisterKeyEventObserver", Context.class,
                        ColorKeyEventManager.OnKeyEventObserver.class);
                // As in registration, this targets mColorKeyEventManager and passes the proxy kept
                // at registration.
                Object result = unregisterKeyEventObserver.invoke(mColorKeyEventManager,context,observerProxy);
                // A null result fails the boolean cast, is caught, and leads to false.
                return (boolean) result;
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
        return false;
    }

    /**
     * Builds a proxy implementing ColorKeyEventManager.OnKeyEventObserver, defined in that
     * interface's class loader, with a new handler bound to the caller's observer on each call.
     */
    private Object createOnKeyEventObserverProxy(OnKeyEventObserver onKeyEventObserver) {
        InvocationHandler invocationHandler = new OnKeyEventObserverProxy(onKeyEventObserver);
        return Proxy.newProxyInstance(
                ColorKeyEventManager.OnKeyEventObserver.class.getClassLoader(),
                new Class<?>[]{ColorKeyEventManager.OnKeyEventObserver.class},
                invocationHandler);
    }

    /**
     * Invocation handler behind each proxy; its three branches pick the call by method name alone.
     */
    public static class OnKeyEventObserverProxy implements InvocationHandler {

        private final OnKeyEventObserver observer;

        public OnKeyEventObserverProxy(OnKeyEventObserver observer) {
            this.observer = observer;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            String methodName = method.getName();

            // onKeyEvent has a single KeyEvent argument. equals compares the proxy itself, so the
            // proxy kept at registration matches at unregistration. Other calls that reach the
            // handler, such as hashCode and toString, are invoked reflectively on the wrapped
            // observer.
            if (methodName.equals("onKeyEvent")){
                observer.onKeyEvent((KeyEvent) args[0]);
                return null;
            } else if (methodName.equals("equals")) {
                // Since hashCode goes to the wrapped observer, two proxies for one observer share
                // a hash code yet are unequal.
                return proxy == args[0];
            } else {
                return method.invoke(observer, args);
            }
        }
    }

    /**
     * Callback the caller implements; its instances serve as keys in mObserverMap.
     */
    public interface OnKeyEventObserver {
        void onKeyEvent(KeyEvent event);
    }

}
