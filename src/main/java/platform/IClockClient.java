/*
 * Carries alarm events (ring, snooze, dismiss, data change) to a client over Binder, and lets the
 * caller ask for the client's channel name and whether its listener is null. Stub is the receiving
 * side: onTransact checks the interface token, reads the arguments in the order Proxy writes them,
 * calls the implementation and writes the reply. Proxy is the sending side: each method opens a
 * parcel with the token, writes its arguments, waits for the reply and rethrows any exception the
 * other side reported. asInterface chooses between the local object and a Proxy.
 */
package platform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback that a platform client (health, IoT, realLink, deepThinker) registers with the
 * clock's ClockService; written out as the AIDL compiler would, since the build has none.
 */
public interface IClockClient extends IInterface {
    void clockAlarmRing(ClockInfo clockInfo) throws RemoteException;

    void snoozeClock(long alarmId) throws RemoteException;

    void dismissClock(long alarmId) throws RemoteException;

    void notifyDataChange(int action, int enableAssociate, long alarmId) throws RemoteException;

    String getChannelName() throws RemoteException;

    boolean getListenerIsNull() throws RemoteException;

    abstract class Stub extends Binder implements IClockClient {
        /**
         * Proxy writes this string as the interface token on every call and enforceInterface
         * checks it on receipt, so both sides must hold the same value; INTERFACE_TRANSACTION also
         * answers with it.
         */
        private static final String DESCRIPTOR = "platform.IClockClient";
        /**
         * The codes run in one unbroken sequence, which the range check in onTransact relies on.
         * The last code is handled by the switch's default branch, so a new method goes after
         * TRANSACTION_GET_LISTENER_IS_NULL and the upper bound moves with it.
         */
        static final int TRANSACTION_CLOCK_ALARM_RING = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_SNOOZE_CLOCK = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_DISMISS_CLOCK = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_NOTIFY_DATA_CHANGE = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_GET_CHANNEL_NAME = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_GET_LISTENER_IS_NULL = FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface return this
            // object when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IClockClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process this returns the Stub itself, so calls become plain method calls
            // with no parcels; otherwise a Proxy wraps the binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IClockClient ? (IClockClient) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this block go to Binder's own handling.
            if (code < TRANSACTION_CLOCK_ALARM_RING || code > TRANSACTION_GET_LISTENER_IS_NULL) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the token that Proxy.start wrote does not match the
            // descriptor.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_CLOCK_ALARM_RING:
                    // The leading int marks whether an object follows: 0 means the caller passed
                    // null, and any other value means a ClockInfo follows.
                    clockAlarmRing(data.readInt() != 0 ? ClockInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    break;
                case TRANSACTION_SNOOZE_CLOCK:
                    snoozeClock(data.readLong());
                    reply.writeNoException();
                    break;
                case TRANSACTION_DISMISS_CLOCK:
                    dismissClock(data.readLong());
                    reply.writeNoException();
                    break;
                case TRANSACTION_NOTIFY_DATA_CHANGE:
                    // Read in the order Proxy writes them: action, enableAssociate, alarmId.
                    notifyDataChange(data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    break;
                case TRANSACTION_GET_CHANNEL_NAME:
                    String name = getChannelName();
                    // The exception header goes first because Proxy's readException consumes it
                    // before reading the result.
                    reply.writeNoException();
                    reply.writeString(name);
                    break;
                // Only TRANSACTION_GET_LISTENER_IS_NULL gets here, because of the range check
                // above.
                default:
                    boolean isNull = getListenerIsNull();
                    reply.writeNoException();
                    // A boolean travels as an int, so true becomes 1.
                    reply.writeInt(isNull ? 1 : 0);
                    break;
            }
            return true;
        }

        private static class Proxy implements IClockClient {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Flags 0 make the call wait for the reply. readException rethrows an exception the
             * other side wrote. data is recycled in every case. On failure reply is recycled here;
             * on success the caller owns it and must recycle it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every outgoing parcel starts with the token that the Stub checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void clockAlarmRing(ClockInfo clockInfo) throws RemoteException {
                Parcel data = start();
                if (clockInfo != null) {
                    data.writeInt(1);
                    clockInfo.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Nothing follows the exception header in this reply, so it is released at once.
                call(TRANSACTION_CLOCK_ALARM_RING, data).recycle();
            }

            @Override
            public void snoozeClock(long alarmId) throws RemoteException {
                Parcel data = start();
                data.writeLong(alarmId);
                call(TRANSACTION_SNOOZE_CLOCK, data).recycle();
            }

            @Override
            public void dismissClock(long alarmId) throws RemoteException {
                Parcel data = start();
                data.writeLong(alarmId);
                call(TRANSACTION_DISMISS_CLOCK, data).recycle();
            }

            @Override
            public void notifyDataChange(int action, int enableAssociate, long alarmId) throws RemoteException {
                Parcel data = start();
                data.writeInt(action);
                data.writeInt(enableAssociate);
                data.writeLong(alarmId);
                call(TRANSACTION_NOTIFY_DATA_CHANGE, data).recycle();
            }

            @Override
            public String getChannelName() throws RemoteException {
                Parcel reply = call(TRANSACTION_GET_CHANNEL_NAME, start());
                try {
                    return reply.readString();
                } finally {
                    // The reply is recycled even if reading it throws.
                    reply.recycle();
                }
            }

            @Override
            public boolean getListenerIsNull() throws RemoteException {
                Parcel reply = call(TRANSACTION_GET_LISTENER_IS_NULL, start());
                try {
                    // Any value other than 0 counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
