// Stand-in for the cloud-config SDK's thread helper (outside code): runs a block on the main thread.
package threading

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}
