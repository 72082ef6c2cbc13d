package helper

import android.app.Activity
import utils.DeviceUtils

/** What the full-screen ringing activity does as the user leaves it. */
object AlarmActivityHelper {
    /** The home key and status bar, locked while the alarm rang, are given back. */
    @JvmStatic
    fun handleAlertExit(activity: Activity) {
        // Both values are 0, so nothing stays locked once the user leaves.
        DeviceUtils.applyHomeKeyPolicy(activity, 0, 0)
    }
}
