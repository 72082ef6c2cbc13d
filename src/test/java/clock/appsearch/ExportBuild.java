package clock.appsearch;

import android.content.Context;

import app.util3.AlarmSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The export (overseas) build, the one on which the clock's app functions run. */
@Implements(AlarmSettings.class)
public class ExportBuild {
    @Implementation
    protected static boolean isHealthAppExcluded(Context context) {
        // Always true, so every test run with this shadow takes the export build's path.
        return true;
    }
}
