package app.log

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import darkmode.DarkModeUtils
import app.res2.FeatureResIds

object WindowUtils {
    /**
     * Set navigation bar or dock to fill with [color].
     * @param activity The activity used to set the navigation bar or dock
     * @param autoContrast true to also lay the content out behind the navigation bar.
     * @param color The color to be filled.
     */
    @JvmStatic
    @JvmOverloads
    fun setNavigationBar(activity: Activity, autoContrast: Boolean = true, color: Int = Color.TRANSPARENT) {
        activity.window.apply {
            applyNavigationBarStyle(this, autoContrast, color)
        }
    }

    @JvmStatic
    fun applyNavigationBarStyle(window: Window, autoContrast: Boolean, color: Int) {
        if (autoContrast) {
            // With autoContrast, content is also laid out behind the navigation bar; existing
            // flags are kept through OR.
            window.decorView.systemUiVisibility =
                (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            window.decorView.systemUiVisibility =
                (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turns off the system scrim so the given color, which is transparent by default,
            // stays exactly as set.
            window.isNavigationBarContrastEnforced = false
        }

        window.navigationBarColor = color
    }

    /**
     * Set transparent bars and lay the content out behind the status bar.
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun setTransparentBars(activity: Activity) {
        val isStatusDark = activity.resources.getBoolean(FeatureResIds.is_status_white)

        activity.window.apply {
            // Overwrites all earlier visibility flags instead of adding to them, so this must come
            // before the light status bar flag is ORed in.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            statusBarColor = Color.TRANSPARENT

            // This setter needs API Q, and the NewApi lint check is suppressed here with no
            // version check.
            isNavigationBarContrastEnforced = false

            navigationBarColor = Color.TRANSPARENT
            // Without this flag the window does not draw the bar backgrounds, and the colors set
            // above would not show.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (isStatusDark) {
                decorView.systemUiVisibility = (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
    }

    /**
     * set activity immersive layout.
     */
    @JvmStatic
    fun setImmersiveLayout(activity: Activity) {
        activity.window?.let {
            val decorView = it.decorView
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (!DarkModeUtils.isDarkMode(activity)) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

}
