/*
 * Writes an int into the system settings table through the public Settings API on newer vendor
 * SDKs or the native helper otherwise, swallowing any failure such as a missing permission.
 */
package app.compat

import android.content.Context
import android.provider.Settings
import androidx.annotation.RequiresPermission
import com.oplus.compat.provider.SettingsNative

object SystemSettingsCompat {

    @JvmStatic
    @RequiresPermission("com.oplus.permission.safe.SETTINGS")
    fun putSystemInt(context: Context, key: String, value: Int) {
        runCatching {
            val useOplus = VersionCompat.isOplusVersionAtLeast30_6()
            if (useOplus) {
                Settings.System.putInt(context.contentResolver, key, value)
            } else {
                SettingsNative.System.putInt(key, value)
            }
        }
    }
}
