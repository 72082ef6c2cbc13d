/*
 * Sets vendor intent flags and reads the background-receiver flag, using the wrapper API on newer
 * vendor SDKs and the native helper otherwise.
 */
package app.compat

import android.os.Build
import com.oplus.compat.content.IntentNative
import com.oplus.content.OplusIntent
import com.oplus.wrapper.content.Intent

object IntentCompat {
    @JvmStatic
    fun setOplusFlags(intent: android.content.Intent, flags: Int) {
        runCatching {
            val useOplus = VersionCompat.isOplusVersionAtLeast30_6()
            if (useOplus) {
                OplusIntent.setOplusFlags(intent, flags)
            } else if (Build.VERSION.SDK_INT >= 29) {
                IntentNative.setOplusFlags(intent, flags)
            }
        }
    }

    @JvmStatic
    fun getReceiverIncludeBackgroundFlag(): Int {
        return runCatching {
            if (VersionCompat.isOplusVersionAtLeast30_6()) {
                Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND
            } else IntentNative.FLAG_RECEIVER_INCLUDE_BACKGROUND
        }.getOrDefault(IntentNative.FLAG_RECEIVER_INCLUDE_BACKGROUND)
    }

}
