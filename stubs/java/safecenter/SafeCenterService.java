// Stand-in for the binder interface of the security center's app-restore service, which restores a removed app. That service does
// not run here: only a binder that holds the interface locally gives one; else null.
package safecenter;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SafeCenterService extends IInterface {

    String DESCRIPTOR = "safecenter.SafeCenterService";

    void restoreApp(String packageName, SafeCenterCallbacks.SafeCenterRestoreCallback callback, Bundle extras)
            throws RemoteException;

    abstract class SafeCenterServiceStub extends Binder implements SafeCenterService {
        public static SafeCenterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof SafeCenterService ? (SafeCenterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
