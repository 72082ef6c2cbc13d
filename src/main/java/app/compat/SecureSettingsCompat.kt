/*
 * Writes float and int values into the secure settings table. On newer vendor SDKs it uses the
 * public Settings API with the context's resolver, and otherwise the native helper, which takes no
 * context. Both methods swallow every exception, so a failed write leaves nothing for the caller
 * to see.
 */
package app.compat

import android.content.Context
import android.provider.Settings
import androidx.annotation.RequiresPermission
import com.oplus.compat.provider.SettingsNative

object SecureSettingsCompat {
    @JvmStatic
    @RequiresPermission("com.oplus.permission.safe.SETTINGS")
    fun putSecureFloat(context: Context, key: String, floatVal: Float) {
        // The permission annotation is only a lint hint; a missing permission surfaces as an
        // exception that this catch discards.
        runCatching {
            val useOplus = VersionCompat.isOplusVersionAtLeast30_6()
            if (useOplus) {
                Settings.Secure.putFloat(context.contentResolver, key, floatVal)
            } else {
                SettingsNative.Secure.putFloat(key, floatVal)
            }
        }
    }

    @JvmStatic
    @RequiresPermission("com.oplus.permission.safe.SETTINGS")
    fun putSecureInt(context: Context, key: String, value: Int) {
        runCatching {
            val useOplus = VersionCompat.isOplusVersionAtLeast30_6()
            if (useOplus) {
                Settings.Secure.putInt(context.contentResolver, key, value)
            } else {
                SettingsNative.Secure.putInt(key, value)
            }
        }
    }

}
