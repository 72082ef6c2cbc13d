package app.support

import android.app.ActivityManager

/**
 * Platform calls that the app reaches without the vendor framework.
 */
object AppFunctionSupport {
    /** Id of the user in the foreground. */
    @JvmStatic
    fun getCurrentUser(): Int = ActivityManager.getCurrentUser()
}
