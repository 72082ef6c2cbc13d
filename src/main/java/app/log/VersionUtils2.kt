/*
 * Exposes version and debug-property checks as getters that recompute on every access and return
 * false when the underlying call throws. The OS checks compare OplusBuild.getOplusOSVERSION
 * against fixed thresholds. The Android checks read OplusBuild.VERSION.SDK_VERSION or
 * Build.VERSION.SDK_INT, and isPanicDisabled reads two system properties.
 * ClockLogger.refreshLogLevel depends on isOplusOsAtLeast28 and isPanicDisabled.
 */
package app.log

import android.os.Build
import app.compat.SystemPropertiesUtil
import com.oplus.os.OplusBuild

object VersionUtils2 {
    @JvmStatic
    val isOplusOsAtLeast28: Boolean
        get() = try {
            OplusBuild.getOplusOSVERSION() >= 28
        } catch (e: Throwable) {
            ClockLogger.warnTagged("VersionUtils", "isAboveOS132 : ${e.message}")
            false
        }

    @JvmStatic
    val isAndroid15OrLater: Boolean
        get() = try {
            OplusBuild.VERSION.SDK_VERSION >= 35
        } catch (e: Throwable) {
            false
        }

    @JvmStatic
    val isAndroid16OrLater: Boolean
        get() = try {
            OplusBuild.VERSION.SDK_VERSION >= 38
        } catch (e: Throwable) {
            false
        }

    @JvmStatic
    val isOplusOsAtLeast22: Boolean
        get() = try {
            OplusBuild.getOplusOSVERSION() >= 22
        } catch (e: Throwable) {
            ClockLogger.warnTagged("VersionUtils", "isOsVersion11_3Exception : ${e.message}")
            false
        }

    @JvmStatic
    val isAndroid14OrLater: Boolean
        get() = try {
            OplusBuild.VERSION.SDK_VERSION >= 34
        } catch (e: Throwable) {
            false
        }

    @JvmStatic
    val isAndroid10OrLater: Boolean
        get() = try {
            Build.VERSION.SDK_INT >= 29
        } catch (e: Throwable) {
            false
        }

    /**
     * Determine whether panic is disabled, controlled through the system properties
     * persist.sys.assert.panic and persist.sys.assert.enable.
     * @return true: neither property is "true", false: the rest.
     */
    @JvmStatic
    val isPanicDisabled: Boolean
        get() = try {
            val panic = SystemPropertiesUtil.getString("persist.sys.assert.panic")
            val enable = SystemPropertiesUtil.getString("persist.sys.assert.enable")
            // Either property equal to "true", in any letter case, counts as panic on. Any other
            // value, including null, counts as off; for example panic "TRUE" gives false.
            !"true".equals(panic, ignoreCase = true) && !"true".equals(enable, ignoreCase = true)
        } catch (e: Throwable) {
            // A read failure returns false, so panic is treated as enabled and ClockLogger keeps
            // verbose logging.
            false
        }

    /**
     * Determine whether Android mainline is 11 or above.
     * @return true: Android mainline is 11 or above, false: not 11 or above.
     */
    @JvmStatic
    val isAndroid11OrLater: Boolean
        get() = try {
            Build.VERSION.SDK_INT >= 30
        } catch (e: Throwable) {
            false
        }
}
