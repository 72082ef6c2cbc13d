/*
 * Declares the client side of a remote keyguard style service whose single call registers a
 * callback binder and returns an int result. asInterface turns a raw binder into a usable object,
 * and Proxy marshals the call into a synchronous binder transaction.
 */
package app.keyguard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOplusKeyguardStyleService extends IInterface {
    public int registerCallback(IOplusKeyguardStyleServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IOplusKeyguardStyleService {
        public static IOplusKeyguardStyleService asInterface(final IBinder binder) {
            if (binder == null) return null;
            // A binder from this process hands back its local object; any other binder, or a local
            // one of another type, is wrapped in a Proxy.
            final IInterface iInterface = binder.queryLocalInterface("com.oplus.keyguard.IOplusKeyguardStyleService");
            if ((iInterface != null) && (iInterface instanceof IOplusKeyguardStyleService))
                return (IOplusKeyguardStyleService) iInterface;

            return new Proxy(binder);
        }

        public static class Proxy implements IOplusKeyguardStyleService {
            public IBinder remote;

            public Proxy(final IBinder binder) {
                this.remote = binder;
            }

            @Override
            public int registerCallback(final IOplusKeyguardStyleServiceCallback callback)
                throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.oplus.keyguard.IOplusKeyguardStyleService");
                    parcel.writeStrongInterface(callback);
                    // Code 1 with flags 0 blocks until the service replies; readException rethrows
                    // any exception the service wrote, before the int result is read.
                    this.remote.transact(1, parcel, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // The parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
