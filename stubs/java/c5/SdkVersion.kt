// Stand-in for the cloud-config SDK's version record (outside code): notes which SDK version the
// app runs, in the app's preferences, so later runs can read it.
package c5

import android.content.Context

object SdkVersion {
    const val VERSION_CODE = 1221

    fun record(context: Context, versionName: String) {
        context.getSharedPreferences("cloud_config_sdk", Context.MODE_PRIVATE).edit()
            .putInt("sdk_version_code", VERSION_CODE)
            .putString("sdk_version_name", versionName)
            .apply()
    }
}
