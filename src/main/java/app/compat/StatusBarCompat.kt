/*
 * Disables status bar elements through one of three paths chosen by version. The vendor manager is
 * used on API 34+ with vendor SDK 34+. The status bar helper is used on other API 34+ devices or
 * when the manager can't be built. The native helper is used below API 34.
 */
package app.compat

import android.app.OplusStatusBarManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.statusbar.StatusBarHelper
import com.oplus.compat.app.StatusBarManagerNative

object StatusBarCompat {
    /**
     * The Result is computed once; if constructing the manager throws, that failure is cached and
     * later calls go to the helper without retrying.
     */
    val lazyManager = lazy { createManagerResult() }
    @RequiresApi(Build.VERSION_CODES.Q)
    @JvmStatic
    fun disableStatusBar(flags: Int, context: Context) {
        runCatching {
            val sdkOks = VersionCompat.isApi34OrLater()
            if (sdkOks) {
                if (VersionCompat.isOplusVersion34()) {
                    val statusBarManager = lazyManager.value.getOrNull()
                    if (statusBarManager != null) {
                        statusBarManager.disable(context, flags)
                        // Returning here skips the helper call; if disable itself throws, the
                        // outer catch swallows it and no fallback runs.
                        return@runCatching
                    }
                }
                StatusBarHelper.disable(flags)
            } else {
                StatusBarManagerNative.disable(flags)
            }
        }
    }

    private fun createManagerResult() = runCatching { OplusStatusBarManager() }


}
