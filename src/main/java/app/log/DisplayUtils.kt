/*
 * Resolves a display density and builds contexts whose configuration carries a chosen density and
 * font scale. getDensity prefers the persisted system property and falls back to
 * WindowUtil.getInitialDisplayDensity2(0). If that call throws, the fallback is DENSITY_XXHIGH.
 * Both context builders copy the incoming configuration, override its density and font scale, and
 * return null for a null context.
 */
package app.log

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import app.compat.SystemPropertiesUtil
import app.compat.WindowUtil

object DisplayUtils {
    @JvmStatic
    fun getDensity(): Int {
        // -1 is the property default when it is unset and is also returned on failure, so it is
        // mapped to null to trigger the fallback.
        val sysDensity: Int? = getSystemDensity().takeIf { it != -1 }
        return sysDensity ?: getInitialDensity()
    }

    @JvmStatic
    fun getInitialDensity(): Int {
        return try {
            WindowUtil.getInitialDisplayDensity2(0)
        } catch (e: Throwable) {
            ClockLogger.errorTagged("DisplayUtils", "Failed to get initial display density: ${e.message}")
            DisplayMetrics.DENSITY_XXHIGH
        }
    }

    @JvmStatic
    fun getSystemDensity(): Int {
        return try {
            SystemPropertiesUtil.getInt("persist.sys.display.density", -1)
        } catch (e: Throwable) {
            ClockLogger.errorTagged("DisplayUtils", "getDefaultDensity setting failed!")
            -1
        }
    }

    @JvmStatic
    fun withDefaultDensity(context: Context?): Context? {
        context ?: return null
        // Copies the context's Configuration object before building the new context from it;
        // fontScale 1.0 drops the user's font scaling.
        return Configuration(context.resources.configuration).apply {
            densityDpi = getDensity()
            fontScale = 1.0f
        }.run { context.createConfigurationContext(this) }
    }

    @JvmStatic
    fun withDensity(context: Context?, densityDpi: Int, fontScale: Float): Context? {
        context ?: return null
        return Configuration(context.resources.configuration).apply {
            this.densityDpi = densityDpi
            this.fontScale = fontScale
        }.run { context.createConfigurationContext(this) }
    }
}
