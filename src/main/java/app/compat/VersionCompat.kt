/*
 * Answers API-level and vendor SDK version checks, each returning false instead of throwing when
 * reading the vendor build fails. Vendor versions are compared by major and then sub version, and
 * every vendor check first needs API 33 or later.
 */
package app.compat

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import app.log.ClockLogger
import com.oplus.os.OplusBuild

object VersionCompat {
    /**
     * SDK_INT > 33 is the same as at least 34, matching the lint annotation.
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(api = 34)
    fun isApi34OrLater() = runCatching { Build.VERSION.SDK_INT > 33 }.getOrDefault(false)

    @JvmStatic
    fun isOplusVersion34() = runCatching {
        Build.VERSION.SDK_INT >= 33 && OplusBuild.VERSION.SDK_VERSION >= 34
    }.getOrDefault(false)

    @JvmStatic
    fun isOplusVersion38() = isOplusVersionAtLeast(38, 0)

    @JvmStatic
    fun isOplusVersionAtLeast30_6(): Boolean {
        return runCatching {
            // runCatching is inline, so this return exits the whole function with false rather
            // than just the lambda.
            if (Build.VERSION.SDK_INT < 33) return false
            when {
                OplusBuild.VERSION.SDK_VERSION > 30 -> true
                // For example, 30.5 gives false, while 30.6 and 31.0 give true.
                OplusBuild.VERSION.SDK_VERSION == 30 &&
                        OplusBuild.VERSION.SDK_SUB_VERSION >= 6 -> true
                else -> false
            }
        }.getOrElse {
            ClockLogger.debugTagged("CompatUtils", "support osdk false exception")
            ClockLogger.debugTagged("CompatUtils", "support osdk false")
            false
        }
    }

    fun isOplusVersionAtLeast(major: Int, minor: Int): Boolean {
        return runCatching {
            if (Build.VERSION.SDK_INT < 33) return false
            when {
                // Same major-then-minor rule for any target; for (38, 0), major 38 with any sub
                // version passes and 37 fails.
                OplusBuild.VERSION.SDK_VERSION > major -> true
                OplusBuild.VERSION.SDK_VERSION == major &&
                        OplusBuild.VERSION.SDK_SUB_VERSION >= minor -> true
                else -> false
            }
        }.getOrElse {
            ClockLogger.errorTagged("CompatUtils", "check error")
            false
        }
    }
}
