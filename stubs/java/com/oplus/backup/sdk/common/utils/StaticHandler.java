// Stand-in for the backup host SDK (com.oplus.backup.sdk): a main-thread Handler that holds its
// owner weakly and hands each message on with the owner (null once the owner is gone).
package com.oplus.backup.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class StaticHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public StaticHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessage(msg, owner.get());
    }

    public abstract void handleMessage(Message msg, T owner);
}
