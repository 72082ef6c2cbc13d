// Stand-in for the host system UI's high-priority heads-up service interface (an AIDL interface
// of the system, which is not rebuilt). HeadsUpServiceStub.asInterface wraps the bound binder in a
// proxy that sends show and dismiss as binder transactions.
package headsup;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HeadsUpService extends IInterface {
    String DESCRIPTOR = "headsup.HeadsUpService";

    void show(IBinder token) throws RemoteException;

    void dismiss() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, which is an abstract Binder with onTransact, this holder is a
     * final class that is not a Binder, so nothing in-process can serve the interface through it;
     * it only wraps a bound binder.
     */
    final class HeadsUpServiceStub {
        static final int TRANSACTION_SHOW = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_DISMISS = IBinder.FIRST_CALL_TRANSACTION + 1;

        private HeadsUpServiceStub() {
        }

        public static HeadsUpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof HeadsUpService) {
                return (HeadsUpService) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements HeadsUpService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void show(IBinder token) throws RemoteException {
                transact(TRANSACTION_SHOW, token);
            }

            @Override
            public void dismiss() throws RemoteException {
                transact(TRANSACTION_DISMISS, null);
            }

            private void transact(int code, IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_SHOW) {
                        data.writeStrongBinder(token);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
