// Stand-in for the vendor framework's extended input service (an AIDL interface of the host
// system, which is not rebuilt). Stub.asInterface wraps the system binder; without that system
// service here, registration is refused (false) and the callbacks are never called.
package android.os;

public interface IOppoExService extends IInterface {
    boolean registerInputEvent(IOppoExInputCallBack callback);

    boolean registerRawInputEvent(IOppoExInputCallBack callback);

    void unregisterInputEvent(IOppoExInputCallBack callback);

    abstract class Stub extends Binder implements IOppoExService {
        public static IOppoExService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("android.os.IOppoExService");
            if (local instanceof IOppoExService) {
                return (IOppoExService) local;
            }
            // Unlike an AIDL proxy, this one never calls the binder; registering always gives
            // false.
            return new IOppoExService() {
                @Override
                public boolean registerInputEvent(IOppoExInputCallBack callback) {
                    return false;
                }

                @Override
                public boolean registerRawInputEvent(IOppoExInputCallBack callback) {
                    return false;
                }

                @Override
                public void unregisterInputEvent(IOppoExInputCallBack callback) {
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
