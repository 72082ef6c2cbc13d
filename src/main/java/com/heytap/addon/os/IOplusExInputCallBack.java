package com.heytap.addon.os;

import android.os.IOppoExInputCallBack;
import android.view.InputEvent;

import compat.OsVersionChecker;

public abstract class IOplusExInputCallBack {
    private static android.os.IOplusExInputCallBack.Stub mIOplusExInputCallBack;
    private static IOppoExInputCallBack.Stub mIOppoExInputCallBack;

    public abstract void onInputEvent(InputEvent event);

    /**
     * Each constructor builds the binder stub for the current OS and forwards onInputEvent to this
     * object. The fields are static, so every instance's getters return the stub from the most
     * recent construction.
     */
    public abstract static class Stub extends IOplusExInputCallBack {

        public Stub() {
            if (OsVersionChecker.isOplusOs()) {
                mIOplusExInputCallBack = new android.os.IOplusExInputCallBack.Stub() {
                    @Override
                    public void onInputEvent(InputEvent event) {
                        IOplusExInputCallBack.Stub.this.onInputEvent(event);
                    }
                };
            } else {
                mIOppoExInputCallBack = new IOppoExInputCallBack.Stub() {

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
