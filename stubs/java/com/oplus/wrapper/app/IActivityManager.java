// Stand-in for the OS activity manager wrapper: the configuration comes from the framework's
// system resources.
package com.oplus.wrapper.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;

public interface IActivityManager {
    Configuration getConfiguration();

    final class Stub {
        private Stub() {
        }

        public static IActivityManager asInterface(IBinder binder) {
            return () -> new Configuration(Resources.getSystem().getConfiguration());
        }
    }
}
