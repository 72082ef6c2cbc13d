package app.util3

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.log.ClockLogger

/**
 * Call state for the ringing alarm and timer: reading it and following its changes. A device
 * without phone permission or telephony reads as idle and is not followed.
 */
object TelephonyUtils {
    private const val TAG = "TelephonyUtils"

    @JvmStatic
    fun getCallState(tm: TelephonyManager?): Int {
        return try {
            // A null manager reads as idle.
            @Suppress("DEPRECATION")
            tm?.callState ?: TelephonyManager.CALL_STATE_IDLE
        } catch (e: SecurityException) {
            // Without phone-state permission the read throws, so the state reads as idle.
            ClockLogger.errorTagged(TAG, "getCallState: ${e.message}")
            TelephonyManager.CALL_STATE_IDLE
        }
    }

    /** Starts (LISTEN_CALL_STATE) or stops (LISTEN_NONE) following the call state. */
    @JvmStatic
    fun listen(tm: TelephonyManager?, listener: PhoneStateListener?, events: Int) {
        // A null manager or listener does nothing.
        if (tm == null || listener == null) {
            return
        }
        try {
            @Suppress("DEPRECATION")
            tm.listen(listener, events)
        } catch (e: SecurityException) {
            // Without permission the listener is not registered; the failure is only logged.
            ClockLogger.errorTagged(TAG, "listen: ${e.message}")
        }
    }
}
