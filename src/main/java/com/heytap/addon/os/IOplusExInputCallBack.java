/*
 * Adapts caller input event handling to whichever binder callback stub the running OS expects: a
 * subclass of Stub implements onInputEvent, and the matching getter hands the built stub to the
 * service registration calls.
 */
package com.heytap.addon.os;

import android.os.IOppoExInputCallBack;
import android.view.InputEvent;

import compat.OsVersionChecker;

public abstract class IOplusExInputCallBack {
    /**
     * Stub's constructor sets only the field for the current OS; the other stays null, so its
     * getter returns null.
     */
    private android.os.IOplusExInputCallBack.Stub mIOplusExInputCallBack;
    private IOppoExInputCallBack.Stub mIOppoExInputCallBack;

    /**
     * Called from the binder stub's onInputEvent for every event the platform delivers.
     */
    public abstract void onInputEvent(InputEvent event);

    /**
     * Each constructor builds the binder stub for the current OS and forwards onInputEvent to this
     * object. Each instance's getters return the stub built by its own construction.
     */
    public abstract static class Stub extends IOplusExInputCallBack {

        public Stub() {
            if (OsVersionChecker.isOplusOs()) {
                ((IOplusExInputCallBack) this).mIOplusExInputCallBack = new android.os.IOplusExInputCallBack.Stub() {
                    @Override
                    public void onInputEvent(InputEvent event) {
                        IOplusExInputCallBack.Stub.this.onInputEvent(event);
                    }
                };
            } else {
                ((IOplusExInputCallBack) this).mIOppoExInputCallBack = new IOppoExInputCallBack.Stub() {

                    @Override
                    public void onInputEvent(InputEvent event) {
                        IOplusExInputCallBack.Stub.this.onInputEvent(event);
                    }
                };
            }
        }
    }

    public android.os.IOplusExInputCallBack.Stub getIOplusExInputCallBack() {
        return mIOplusExInputCallBack;
    }

    public IOppoExInputCallBack.Stub getIOppoExInputCallBack() {
        return mIOppoExInputCallBack;
    }
}
