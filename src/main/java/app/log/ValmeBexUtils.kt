/*
 * Answers device-form questions about fold and tablet hardware features, the folded state, screen
 * rotation and a resource flag, and uses them to lock or release an activity's orientation.
 * Feature checks query OplusFeatureConfigManager on every call without caching. Most helpers
 * return false rather than throwing on a null context or a failed lookup. updateUiOrientation
 * combines isDragonfly, isFoldedState and isTablet to choose an orientation.
 */
package app.log

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.provider.Settings
import android.view.Surface
import android.view.WindowManager
import app.res2.FeatureResIds
import com.oplus.content.OplusFeatureConfigManager
import java.lang.ref.WeakReference

object ValmeBexUtils {

    @JvmStatic
    val isDragonfly: Boolean
        get() = try {
            // True only when the device has the fold feature and fold remapping is disabled; an
            // exception from either lookup yields false.
            hasFoldFeature && isFoldRemapDisabled
        } catch (e: Exception) {
            ClockLogger.debugTagged("ValmeBexUtils", "isDragonfly e :$e")
            false
        }

    @JvmStatic
    val hasFoldFeature: Boolean
        get() = OplusFeatureConfigManager.getInstance().hasFeature("oplus.hardware.type.fold").also {
            ClockLogger.debugTagged("ValmeBexUtils", "haveFold:$it")
        }

    @JvmStatic
    val isFoldRemapDisabled: Boolean
        get() = OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.fold_remap_display_disabled")

    @JvmStatic
    fun isLandscapeScreen(context: Context?): Boolean {
        context ?: run {
            ClockLogger.errorTagged("ValmeBexUtils", "isLandscapeScreen context null")
            return false
        }
        //横竖屏判断条件 rotation横屏：1 3  竖屏：0 2
        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // context.display can throw for a context not tied to a display, so a failure becomes
            // a null rotation, which the final check treats as not landscape.
            runCatching { context.display }.getOrNull()?.rotation
        } else {
            (context.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.rotation
        }

        // Only 90 and 270 degrees count as landscape; 0, 180 or a null rotation return false.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
    }

    @JvmStatic
    val isFoldOnly: Boolean
        get() {
            return runCatching {
                hasFoldFeature && !isFoldRemapDisabled
            }.getOrDefault(false)
        }

    @JvmStatic
    fun isOslo(context: Context?): Boolean {
        // get() runs while the parameter still holds the context, so the result is the context or
        // null; a null context yields false.
        return WeakReference(context).get()?.let { activity ->
            activity.resources.getBoolean(FeatureResIds.is_oslo)
        } ?: false
    }

    @JvmStatic
    fun isLandscapeFold(context: Context?): Boolean {
        return isOslo(context) && isLandscapeScreen(context)
    }

    @JvmStatic
    fun isPortraitFold(activity: Activity): Boolean {
        return isOslo(activity) && !isLandscapeScreen(activity)
    }

    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        return isTabletScreen(context)
    }

    @JvmStatic
    fun isFoldedState(context: Context): Boolean {
        val realFoldState: Int = try {
            // A missing setting and a read failure both give 0, which counts as not folded.
            Settings.Global.getInt(context.contentResolver, "oplus_system_folding_mode", 0)
        } catch (e: Exception) {
            ClockLogger.errorTagged("ValmeBexUtils", "read real screen status error ${e.message} ")
            0
        }

        ClockLogger.debugTagged("ValmeBexUtils", "realFoldState $realFoldState")
        // 1 means the device is currently folded
        return realFoldState == 1
    }

    @JvmStatic
    fun isTabletScreen(context: Context?): Boolean {
        context ?: run {
            ClockLogger.errorTagged("ValmeBexUtils", "isTableScreen context null")
            return false
        }
        // The context is only checked for null; the answer comes from the device-wide tablet
        // feature.
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.hardware.type.tablet").also {
            ClockLogger.debugTagged("ValmeBexUtils", "isTableScreen $it")
        }
    }

    @JvmStatic
    fun updateUiOrientation(activity: Activity) {
        WeakReference(activity).get()?.let { resumedActivity ->
            val targetOrientation = if (isDragonfly || !isFoldedState(activity) && !isTablet(activity)) {
                ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            // The write is skipped when the orientation already matches, which avoids a redundant
            // request and log line.
            resumedActivity.takeIf { it.requestedOrientation != targetOrientation }?.apply {
                requestedOrientation = targetOrientation
                ClockLogger.debugTagged("ValmeBexUtils", "activity $resumedActivity updateUIOrientation： $targetOrientation")
            }
        } ?: ClockLogger.warnTagged("ValmeBexUtils", "activity memory has been recycled and cannot be updateUIOrientation")
    }
}
