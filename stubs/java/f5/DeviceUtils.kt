// Stand-in for the cloud-config SDK's device helper (outside code): the screen size in pixels.
package f5

import android.content.Context

object DeviceUtils {
    class ScreenSize(private val width: Int, private val height: Int) {
        fun width() = width
        fun height() = height
    }

    fun screenSize(context: Context): ScreenSize {
        val metrics = context.resources.displayMetrics
        return ScreenSize(metrics.widthPixels, metrics.heightPixels)
    }
}
