// Stand-in for the vendor framework's extended input service (an AIDL interface of the host
// system, which is not rebuilt). Stub.asInterface wraps the system binder; without that system
// service here, registration is refused (false) and the callbacks are never called.
package android.os;

public interface IOplusExService extends IInterface {
    boolean registerInputEvent(IOplusExInputCallBack callback);

    boolean registerRawInputEvent(IOplusExInputCallBack callback);

    void unregisterInputEvent(IOplusExInputCallBack callback);

    abstract class Stub extends Binder implements IOplusExService {
        public static IOplusExService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("android.os.IOplusExService");
            if (local instanceof IOplusExService) {
                return (IOplusExService) local;
            }
            return new IOplusExService() {
                @Override
                public boolean registerInputEvent(IOplusExInputCallBack callback) {
                    return false;
                }

                @Override
                public boolean registerRawInputEvent(IOplusExInputCallBack callback) {
                    return false;
                }

                @Override
                public void unregisterInputEvent(IOplusExInputCallBack callback) {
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
