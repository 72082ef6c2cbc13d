package app.util3

import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.hardware.devicecase.OplusDeviceCaseManager

/**
 * The smart cover (device case) of the phone: whether the device has one, and the system
 * manager that shows the alarm and timer views in its window and reports its state.
 */
object DeviceCaseManager {

    /** The system's case manager, or null where the system has none. */
    @JvmStatic
    fun getManager(): OplusDeviceCaseManager? = try {
        // Where the system lacks the class, a LinkageError is thrown and null is returned. The
        // manager is fetched on every call and never kept.
        OplusDeviceCaseManager.getInstance(AlarmClockApplication.getInstance())
    } catch (e: LinkageError) {
        null
    }

    /**
     * A missing manager counts as no support.
     */
    @JvmStatic
    fun isSupported(): Boolean = getManager()?.isDeviceCaseSupported() == true
}
