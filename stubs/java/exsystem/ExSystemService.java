// Stand-in for the binder interface of the OS's removable-app service (com.oplus.exsystemservice), which restores a removed app. That service does
// not run here: only a binder that holds the interface locally gives one; else null.
package exsystem;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExSystemService extends IInterface {

    String DESCRIPTOR = "exsystem.ExSystemService";

    void restoreApp(String packageName, ExSystemCallbacks.ExSystemRestoreCallback callback, Bundle extras)
            throws RemoteException;

    abstract class ExSystemServiceStub extends Binder implements ExSystemService {
        public static ExSystemService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ExSystemService ? (ExSystemService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
