package app.support

import android.app.ActivityManager
import android.view.View
import android.widget.TextView
import app.util3.TextWeightUtils

/**
 * Platform calls that the app reaches without the vendor framework.
 */
object AppFunctionSupport {
    /** Id of the user in the foreground. */
    @JvmStatic
    fun getCurrentUser(): Int = ActivityManager.getCurrentUser()

    /** Gives a text that acts as a button the app's button look: medium weight, clickable. */
    @JvmStatic
    fun applyStyle(view: View) {
        if (view is TextView) {
            TextWeightUtils.setTextWeight(view, 500)
        }
        view.isClickable = true
    }
}
