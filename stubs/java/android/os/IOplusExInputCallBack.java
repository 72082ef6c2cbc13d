// Stand-in for the vendor framework's input-event callback interface (an AIDL interface of the
// host system's extended input service). The app subclasses Stub to receive input events.
package android.os;

import android.view.InputEvent;

public interface IOplusExInputCallBack extends IInterface {
    void onInputEvent(InputEvent event);

    abstract class Stub extends Binder implements IOplusExInputCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
