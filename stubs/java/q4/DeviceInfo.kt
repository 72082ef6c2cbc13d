// Stand-in for the cloud-config SDK's device info (outside code): the app's package and version,
// and the ids the update check sends: the device's ANDROID_ID, and a client id made once per
// install and kept in the app's preferences.
package q4

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import java.util.UUID

class DeviceInfo(private val context: Context) {

    private fun packageInfo() = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun packageName(): String = context.packageName

    fun versionCode(): Int = packageInfo()?.longVersionCode?.toInt() ?: 0

    fun versionName(): String = packageInfo()?.versionName ?: ""

    @SuppressLint("HardwareIds")
    fun deviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun clientId(): String {
        val prefs = context.getSharedPreferences("cloud_config_sdk", Context.MODE_PRIVATE)
        prefs.getString("client_id", null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString("client_id", id).apply()
        return id
    }
}
