// Stand-in for the OS window manager wrapper: the display density comes from the framework.
package com.oplus.wrapper.view;

import android.content.res.Resources;
import android.os.IBinder;

public interface IWindowManager {
    int getInitialDisplayDensity(int displayId);

    final class Stub {
        private Stub() {
        }

        public static IWindowManager asInterface(IBinder binder) {
            return displayId -> Resources.getSystem().getDisplayMetrics().densityDpi;
        }
    }
}
