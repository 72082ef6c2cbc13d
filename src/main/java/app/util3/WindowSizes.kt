package app.util3

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Size
import android.view.WindowManager

/** The size in pixels of the window that a screen draws in. */
class WindowSizes {

    /** An activity's current window; for any other context, the largest window of its display. */
    fun getWindowSize(context: Context): Size {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only an Activity itself gets its current window. A wrapper around one counts as
            // another context and gets the maximum window. WindowMetrics bounds include the system
            // bar areas.
            val metrics = if (context is Activity) wm.currentWindowMetrics else wm.maximumWindowMetrics
            return Size(metrics.bounds.width(), metrics.bounds.height())
        }
        // Before Android 11 the size comes from the resources' display metrics.
        val dm = context.resources.displayMetrics
        return Size(dm.widthPixels, dm.heightPixels)
    }

    companion object {
        @JvmField
        val instance = WindowSizes()
    }
}
