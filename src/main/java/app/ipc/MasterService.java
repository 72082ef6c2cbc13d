/*
 * Declares a Binder interface with a single getUid call and supplies the server-side stub that
 * answers it. MasterStub registers itself under its interface descriptor and answers the interface
 * query with that descriptor. For transaction code 4 it checks the caller's descriptor, calls the
 * implementation's getUid, then writes a no-exception header followed by the int.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MasterService extends IInterface {
    int getUid();

    public static abstract class MasterStub extends Binder implements MasterService {
        private static final int UID = 4;

        public MasterStub() {
            attachInterface(this, "com.heytap.tingle.ipc.IMaster");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int pCode, Parcel pData, Parcel pReply, int pFlags)
                throws RemoteException {
            if (pCode == INTERFACE_TRANSACTION) {
                pReply.writeString("com.heytap.tingle.ipc.IMaster");
                return true;
            }
            if (pCode == UID) {
                pData.enforceInterface("com.heytap.tingle.ipc.IMaster");
                int uid = getUid();
                pReply.writeNoException();
                pReply.writeInt(uid);
                return true;
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(pCode, pData, pReply, pFlags);
        }
    }
}
