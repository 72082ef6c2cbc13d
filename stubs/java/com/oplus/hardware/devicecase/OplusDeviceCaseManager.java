// Stand-in for the OS device-case (smart cover) service. The cover sensor and its window are a
// device and are not rebuilt: this device reports no case support, so the app's case views stay
// unused; callbacks and views handed in are only kept.
package com.oplus.hardware.devicecase;

import android.content.Context;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class OplusDeviceCaseManager {
    private static OplusDeviceCaseManager sInstance;
    private final CopyOnWriteArrayList<OplusDeviceCaseStateCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private View mContentView;

    public static synchronized OplusDeviceCaseManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OplusDeviceCaseManager();
        }
        return sInstance;
    }

    public boolean isDeviceCaseSupported() {
        return false;
    }

    public void registerCallback(Executor executor, OplusDeviceCaseStateCallback callback) {
        mCallbacks.addIfAbsent(callback);
    }

    public void unregisterCallback(OplusDeviceCaseStateCallback callback) {
        mCallbacks.remove(callback);
    }

    public void showContentView(View view, int flags) {
        mContentView = view;
    }

    public void hideContentView(View view) {
        if (mContentView == view) {
            mContentView = null;
        }
    }
}
