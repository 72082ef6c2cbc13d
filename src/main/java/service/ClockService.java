/*
 * Declares the binder interface of the alarm clock service, along with the Stub and Proxy that
 * carry its calls. Stub.asInterface gives a caller the Stub object itself when it lives in the
 * same process, and a Proxy around the binder otherwise. Each Proxy method writes the interface
 * token and its arguments into a Parcel, sends it under a transaction code and reads the reply.
 * Stub.onTransact reads the same fields in the same order, calls the implementation and writes an
 * exception marker followed by the result. The codes, the argument order and the result encoding
 * have to match on both sides.
 */
package service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import platform.ClockInfo;
import platform.IClockClient;

/**
 * The interface that PlatformUtilsClockServices serves to the platform clients that bind to it;
 * written out as the AIDL compiler would, since the build has none.
 */
public interface ClockService extends IInterface {
    void unbindAlarmClock() throws RemoteException;

    boolean registerListener(IClockClient listener) throws RemoteException;

    boolean snoozeClock(long scheduleId) throws RemoteException;

    boolean dismissClock(long scheduleId) throws RemoteException;

    void clearAlarm() throws RemoteException;

    void reWakeUpCurrentAlarmRing() throws RemoteException;

    void notifyDataChange(int enableAssociate, long alarmId) throws RemoteException;

    ClockInfo getCurrentAlarmInfo() throws RemoteException;

    abstract class Stub extends Binder implements ClockService {
        /**
         * The proxy writes this token first in every request, enforceInterface checks it, and
         * queryLocalInterface looks the Stub up by it, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "service.ClockService";
        /**
         * The codes are consecutive, and the range check in onTransact relies on UNBIND being
         * first and GET_CURRENT_ALARM_INFO last. A new method needs a code after the last one, and
         * the check must move with it.
         */
        static final int TRANSACTION_UNBIND = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_REGISTER_LISTENER = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_SNOOZE_CLOCK = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_DISMISS_CLOCK = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_CLEAR_ALARM = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_RE_WAKE_UP = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_NOTIFY_DATA_CHANGE = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_GET_CURRENT_ALARM_INFO = FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface return this object to
            // callers in the same process, so their calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ClockService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A null binder gives null. A binder whose local interface is a ClockService is used
            // directly, and any other binder is wrapped in a Proxy.
            return local instanceof ClockService ? (ClockService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface query is answered before enforceInterface, because that request
            // carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range fall back to Binder's own handling.
            if (code < TRANSACTION_UNBIND || code > TRANSACTION_GET_CURRENT_ALARM_INFO) {
                return super.onTransact(code, data, reply, flags);
            }
            // This reads the token that Proxy.start wrote and fails the call when it does not
            // match.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_UNBIND:
                    unbindAlarmClock();
                    // The exception marker must come before any result, because Proxy.call reads
                    // it with readException before the result is read.
                    reply.writeNoException();
                    break;
                case TRANSACTION_REGISTER_LISTENER:
                    boolean registered = registerListener(IClockClient.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0, and callForBoolean reads any nonzero
                    // value as true.
                    reply.writeInt(registered ? 1 : 0);
                    break;
                case TRANSACTION_SNOOZE_CLOCK:
                    boolean snoozed = snoozeClock(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(snoozed ? 1 : 0);
                    break;
                case TRANSACTION_DISMISS_CLOCK:
                    boolean dismissed = dismissClock(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(dismissed ? 1 : 0);
                    break;
                case TRANSACTION_CLEAR_ALARM:
                    clearAlarm();
                    reply.writeNoException();
                    break;
                case TRANSACTION_RE_WAKE_UP:
                    reWakeUpCurrentAlarmRing();
                    reply.writeNoException();
                    break;
                case TRANSACTION_NOTIFY_DATA_CHANGE:
                    // The int is read before the long, in the same order that
                    // Proxy.notifyDataChange writes them.
                    notifyDataChange(data.readInt(), data.readLong());
                    reply.writeNoException();
                    break;
                // Because of the range check above, only TRANSACTION_GET_CURRENT_ALARM_INFO
                // reaches this branch.
                default:
                    ClockInfo info = getCurrentAlarmInfo();
                    reply.writeNoException();
                    if (info != null) {
                        // A flag of 1 followed by the parcelled info, or a flag of 0 alone for
                        // null; the Proxy reads the flag before deciding whether to call
                        // createFromParcel.
                        reply.writeInt(1);
                        info.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
            }
            return true;
        }

        private static class Proxy implements ClockService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The returned Parcel belongs to call, which always recycles it.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Flags 0 make the transaction wait for the reply, and readException rethrows an
             * exception that the Stub side wrote. On success the caller owns the reply and must
             * recycle it. On failure the reply is recycled here before the exception is rethrown,
             * and the request is recycled either way.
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

            private boolean callForBoolean(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void unbindAlarmClock() throws RemoteException {
                // Void calls recycle the reply at once, since it holds nothing after the exception
                // marker.
                call(TRANSACTION_UNBIND, start()).recycle();
            }

            @Override
            public boolean registerListener(IClockClient listener) throws RemoteException {
                Parcel data = start();
                // A null listener is sent as a null binder.
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
                return callForBoolean(TRANSACTION_REGISTER_LISTENER, data);
            }

            @Override
            public boolean snoozeClock(long scheduleId) throws RemoteException {
                Parcel data = start();
                data.writeLong(scheduleId);
                return callForBoolean(TRANSACTION_SNOOZE_CLOCK, data);
            }

            @Override
            public boolean dismissClock(long scheduleId) throws RemoteException {
                Parcel data = start();
                data.writeLong(scheduleId);
                return callForBoolean(TRANSACTION_DISMISS_CLOCK, data);
            }

            @Override
            public void clearAlarm() throws RemoteException {
                call(TRANSACTION_CLEAR_ALARM, start()).recycle();
            }

            @Override
            public void reWakeUpCurrentAlarmRing() throws RemoteException {
                call(TRANSACTION_RE_WAKE_UP, start()).recycle();
            }

            @Override
            public void notifyDataChange(int enableAssociate, long alarmId) throws RemoteException {
                Parcel data = start();
                data.writeInt(enableAssociate);
                data.writeLong(alarmId);
                call(TRANSACTION_NOTIFY_DATA_CHANGE, data).recycle();
            }

            @Override
            public ClockInfo getCurrentAlarmInfo() throws RemoteException {
                Parcel reply = call(TRANSACTION_GET_CURRENT_ALARM_INFO, start());
                try {
                    // This mirrors the Stub's presence flag: 0 gives null, and otherwise the info
                    // follows in the same reply.
                    return reply.readInt() != 0 ? ClockInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
