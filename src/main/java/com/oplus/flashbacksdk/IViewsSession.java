/*
 * Declares the callbacks the views service makes into the app's session, and the Stub that
 * receives them. An app subclasses Stub, which registers itself under DESCRIPTOR and answers as
 * its own binder. onTransact checks each call, runs the matching method and writes the reply.
 */
package com.oplus.flashbacksdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's side of a flashback window session, handed to the views service, which calls it back
 * (binder interface of the views service's contract).
 */
public interface IViewsSession extends IInterface {
    String DESCRIPTOR = "com.oplus.flashbacksdk.IViewsSession";
    /**
     * Six codes in a row from FIRST_CALL_TRANSACTION; the range check in onTransact depends on
     * their being contiguous.
     */
    int TRANSACTION_GET_AUTH_CODE = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_GET_PACKAGE_NAME = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_GET_SDK_VERSION = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_ON_CLICK = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_ON_LONG_CLICK = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_DESTROY = IBinder.FIRST_CALL_TRANSACTION + 5;

    String getAuthCode() throws RemoteException;

    String getPackageName() throws RemoteException;

    int getSdkVersion() throws RemoteException;

    void onClick(int viewId) throws RemoteException;

    void onLongClick(int viewId) throws RemoteException;

    void destroy() throws RemoteException;

    abstract class Stub extends Binder implements IViewsSession {
        public Stub() {
            // Lets queryLocalInterface on this binder return this object to callers in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the six go to Binder's own handling.
            if (code < TRANSACTION_GET_AUTH_CODE || code > TRANSACTION_DESTROY) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws before any method runs if the parcel's interface token is not this
            // DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_GET_AUTH_CODE:
                    // The getters write the no-exception marker before the value, the order that
                    // readException and then a read expect.
                    reply.writeNoException();
                    reply.writeString(getAuthCode());
                    break;
                case TRANSACTION_GET_PACKAGE_NAME:
                    reply.writeNoException();
                    reply.writeString(getPackageName());
                    break;
                case TRANSACTION_GET_SDK_VERSION:
                    reply.writeNoException();
                    reply.writeInt(getSdkVersion());
                    break;
                case TRANSACTION_ON_CLICK:
                    onClick(data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_ON_LONG_CLICK:
                    onLongClick(data.readInt());
                    reply.writeNoException();
                    break;
                // Only TRANSACTION_DESTROY reaches here, since the range check turned away every
                // other code.
                default:
                    destroy();
                    reply.writeNoException();
                    break;
            }
            return true;
        }
    }
}
