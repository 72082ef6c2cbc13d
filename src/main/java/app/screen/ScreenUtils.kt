package app.screen

import android.content.Context

object ScreenUtils {
    /** The current window width in dp, or 0 without a context. */
    @JvmStatic
    fun getScreenWidthDp(context: Context?): Int {
        // Callers get 0, not an exception, so they should check for it before dividing by the
        // width.
        return context?.resources?.configuration?.screenWidthDp ?: 0
    }
}
