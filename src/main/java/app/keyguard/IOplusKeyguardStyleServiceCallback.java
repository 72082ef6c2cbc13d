/*
 * Defines the binder callback the keyguard style service calls into, with its receiving Stub and a
 * helper for nullable Parcelable encoding. A transaction with code 1 carries a method name and an
 * optional Bundle; the Stub decodes both, hands them to onCall, then writes the Bundle back into
 * the reply.
 */
package app.keyguard;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IOplusKeyguardStyleServiceCallback extends IInterface {
    public void onCall(String s, Bundle bundle);

    class ParcelHelper {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableParcelable(parcel, creator);
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeNullableParcelable(parcel, parcelable, flags);
        }

        public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A leading int marks presence: nonzero means the object follows, 0 means null and
            // nothing else is read.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    abstract class Stub extends Binder implements IOplusKeyguardStyleServiceCallback {
        public Stub() {
            // Attaching the descriptor lets queryLocalInterface return this object directly to
            // callers in the same process.
            attachInterface(this, "com.oplus.keyguard.IOplusKeyguardStyleServiceCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user range 1 to 16777215 carry an interface token to check; system
            // codes such as the descriptor query do not.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.oplus.keyguard.IOplusKeyguardStyleServiceCallback");
            }
            // 1598968902 is the interface descriptor query transaction
            if (code != 1598968902) {
                if (code != 1) {
                    return super.onTransact(code, data, reply, flags);
                }
                String readString = data.readString();
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onCall(readString, bundle);
                reply.writeNoException();
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE; the same Bundle, null
                // included, is echoed back to the caller.
                ParcelHelper.writeParcelable(reply, bundle, 1);
                return true;
            }
            reply.writeString("com.oplus.keyguard.IOplusKeyguardStyleServiceCallback");
            return true;
        }
    }
}
