/*
 * Wraps the vendor FlexibleWindowManager API so that a missing class, method or field on the
 * device ends in a logged fallback rather than a crash. The version check and the two suitability
 * checks feed canUseFlexible, which returns true only when all three pass. startFlexibleActivity
 * uses the version check and the manager instance to launch an Intent in a flexible window, and
 * falls back to a plain startActivity. The enabled flag is stored separately: setEnabled writes it
 * and isEnabled reads it.
 */
package app.util3

import utils.DeviceUtils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.log.ClockLogger
import com.oplus.flexiblewindow.FlexibleWindowManager
import com.oplus.os.OplusBuild

object FlexibleWindowUtils {

    private const val TAG = "FlexibleWindowUtils"
    /**
     * Process-wide flag held in this object; a plain var with no synchronization, false until
     * setEnabled is called.
     */
    private var enabled = false


    @JvmStatic
    fun getFlexibleWindowManager(): FlexibleWindowManager? {
        // Only the two class-loading failures are caught and turned into null; any other throwable
        // from getInstance reaches the caller.
        return try {
            FlexibleWindowManager.getInstance()
        } catch (e: NoClassDefFoundError) {
            ClockLogger.errorTagged(TAG, "NoClass FlexibleWindowManager")
            null
        } catch (e: ClassNotFoundException) {
            ClockLogger.errorTagged(TAG, "Exception FlexibleWindowManager")
            null
        }
    }

    @JvmStatic
    fun isSuitable(conf: Configuration): Boolean {
        // A missing method, a missing class or a class-not-found each log and fall through to the
        // false return, so an older platform reads as not suitable.
        try {
            return FlexibleWindowManager.isFlexibleActivitySuitable(conf)
        } catch (e: NoSuchMethodError) {
            ClockLogger.errorTagged(TAG, "NoSuchMethodError FlexibleWindowManager")
        } catch (e: NoClassDefFoundError) {
            ClockLogger.errorTagged(TAG, "NoClass FlexibleWindowManager")
        } catch (e: ClassNotFoundException) {
            ClockLogger.errorTagged(TAG, "Exception FlexibleWindowManager")
        }

        return false
    }

    @JvmStatic
    fun isSuitableCompat(conf: Configuration): Boolean {
        // Same call and same handling as isSuitable, so both return the same value for one
        // Configuration.
        try {
            return FlexibleWindowManager.isFlexibleActivitySuitable(conf)
        } catch (e: NoSuchMethodError) {
            ClockLogger.errorTagged(TAG, "NoSuchMethodError FlexibleWindowManager")
        } catch (e: NoClassDefFoundError) {
            ClockLogger.errorTagged(TAG, "NoClass FlexibleWindowManager")
        } catch (e: ClassNotFoundException) {
            ClockLogger.errorTagged(TAG, "Exception FlexibleWindowManager")
        }
        return false
    }

    @JvmStatic
    fun canUseFlexible(conf: Configuration):Boolean{
        // All three checks are stored in vals before the &&, so each one runs and logs its own
        // failure. runCatching turns anything they let through into false.
        return runCatching{
            val versionSupported = isVersionSupported()
            val suitable = isSuitable(conf)
            val suitableCompat = isSuitableCompat(conf)
            versionSupported && suitable && suitableCompat
        }.getOrElse { false }
    }



    // 查询OS版本 对应的addon版本是否支持FlexibleWindowManager
    @JvmStatic
    fun isVersionSupported(): Boolean {
        try {
            // Builds a decimal version from SDK_VERSION plus SDK_SUB_VERSION hundredths. For
            // example, 30 and 0 give 30.0 and pass, while 29 and 28 give 29.28 and fail. A missing
            // field or class on older builds also ends in false.
            if((OplusBuild.VERSION.SDK_VERSION + OplusBuild.VERSION.SDK_SUB_VERSION * 0.01) < 29.29){
                ClockLogger.debugTagged(TAG,"Only support addon version above 29.29")
                return false
            }
            return true
        } catch (e: NoSuchFieldError) {
            ClockLogger.debugTagged(TAG, "The version is too low and does not support query compatibility")
        } catch (e: NoClassDefFoundError) {
            ClockLogger.debugTagged(TAG, "The version is too low and does not support query compatibility")
        } catch (e: ClassNotFoundException) {
            ClockLogger.debugTagged(TAG, "The version is too low and does not support query compatibility")
        }

        return false
    }

    @JvmStatic
    val isEnabled get() = enabled

    @Suppress("DEPRECATION")
    @JvmStatic
    fun startFlexibleActivity(
        intent: Intent,
        act: Activity,
        isNotify: Boolean,
        isTile: Boolean,
    ) {
        runCatching {
            val flexibleWindowManager = getFlexibleWindowManager()
            // Without a supported version or a manager, the Intent is started with no options, the
            // same as an ordinary launch.
            if (isVersionSupported() && flexibleWindowManager != null ) {
                val activityOptions = ActivityOptions.makeBasic()
                val bundle = Bundle()
                bundle.putBoolean("androidx.activity.StartFlexibleActivity", true)
                bundle.putBoolean("androidx.activity.FlexibleDescendant", isNotify)
                // RTL layouts get position 1, all others get 2.
                bundle.putInt("androidx.activity.FlexiblePosition", if (DeviceUtils.isRtlLayout()) 1 else 2)
                // Tile launches also put extras on the Intent itself and go through
                // startActivityForResult with request code 0, so a result is delivered back to
                // act.
                if(isTile){
                    val flexibleWindow = Bundle()
                    flexibleWindow.putString("pkg_name", act.packageName)
                    flexibleWindow.putBoolean("flexibleWindow", true)
                    intent.putExtras(flexibleWindow)
                    act.startActivityForResult(
                        intent,
                        0,
                        flexibleWindowManager.setExtraBundle(activityOptions, bundle)
                    )
                } else {
                    act.startActivity(intent, flexibleWindowManager.setExtraBundle(activityOptions, bundle))
                }
            } else {
                act.startActivity(intent)
            }

        }.onFailure {
            // Any throwable from the block ends here and retries with a plain start. An exception
            // from that retry is not caught and leaves this method.
            ClockLogger.errorTagged(TAG, "FlexibleWindowManager NoSuchMethodError")
            // 打开普通窗口页面
            act.startActivity(intent)
        }

    }


    @JvmStatic
    fun setEnabled(value : Boolean){
        enabled = value
    }


}
