/*
 * Declares the calls an app makes to the views service, each carrying the app's IViewsSession.
 * Stub.asInterface turns a binder into an IViewsService. A binder in the same process gives back
 * its own local object. Any other binder gets a Proxy, which writes each call into a parcel and
 * sends it as a transaction numbered by the method's index.
 */
package com.oplus.flashbacksdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The views service that shows an app's flashback window (binder interface of the system
 * service's contract); Stub.asInterface gives the caller's proxy to it.
 */
public interface IViewsService extends IInterface {
    String DESCRIPTOR = "com.oplus.flashbacksdk.IViewsService";

    void addViews(IViewsSession session, Bundle views) throws RemoteException;

    void showViews(IViewsSession session) throws RemoteException;

    void hideViews(IViewsSession session) throws RemoteException;

    void requestFocus(IViewsSession session) throws RemoteException;

    void applyViewAction(IViewsSession session, Bundle action) throws RemoteException;

    void setReturnActivity(IViewsSession session, Intent intent) throws RemoteException;

    void destroy(IViewsSession session) throws RemoteException;

    abstract class Stub {
        private Stub() {
        }

        public static IViewsService asInterface(IBinder binder) {
            // A null binder gives null, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IViewsService ? (IViewsService) local : new Proxy(binder);
        }
    }

    /** Sends each call to the service as one transaction, in the order of the methods above. */
    final class Proxy implements IViewsService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        private void call(int index, IViewsSession session, android.os.Parcelable argument) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // The session is sent as its binder so the service can call the app back; a null
                // session goes as a null binder.
                data.writeStrongBinder(session != null ? session.asBinder() : null);
                // A flag of 1 or 0 tells the reader whether a parcelable follows, e.g. showViews
                // writes only 0 after the session.
                if (argument != null) {
                    data.writeInt(1);
                    argument.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Codes count from FIRST_CALL_TRANSACTION, so addViews is that code plus 0 and
                // destroy is plus 6; the receiving side must number its handlers the same way.
                // Flags of 0 make the call wait for the reply.
                remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, reply, 0);
                // If the service wrote an exception into the reply, this throws it again here.
                reply.readException();
            } finally {
                // Both parcels go back to the pool even when the transaction throws.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void addViews(IViewsSession session, Bundle views) throws RemoteException {
            call(0, session, views);
        }

        @Override
        public void showViews(IViewsSession session) throws RemoteException {
            call(1, session, null);
        }

        @Override
        public void hideViews(IViewsSession session) throws RemoteException {
            call(2, session, null);
        }

        @Override
        public void requestFocus(IViewsSession session) throws RemoteException {
            call(3, session, null);
        }

        @Override
        public void applyViewAction(IViewsSession session, Bundle action) throws RemoteException {
            call(4, session, action);
        }

        @Override
        public void setReturnActivity(IViewsSession session, Intent intent) throws RemoteException {
            call(5, session, intent);
        }

        @Override
        public void destroy(IViewsSession session) throws RemoteException {
            call(6, session, null);
        }
    }
}
