// Stand-in for the cloud-config SDK's preference store (outside code): one SharedPreferences file,
// opened by setup, that later calls read and write without a Context. Before setup, reads give the
// default and writes are dropped.
package storage

import android.content.Context
import android.content.SharedPreferences

object PrefsHelper {
    @Volatile
    private var prefs: SharedPreferences? = null

    fun setup(context: Context, name: String) {
        prefs = context.getSharedPreferences("cloud_config_$name", Context.MODE_PRIVATE)
    }

    fun getString(key: String, defaultValue: String? = null): String? = prefs?.getString(key, defaultValue) ?: defaultValue

    fun getLong(key: String, defaultValue: Long = 0L): Long = prefs?.getLong(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun putLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }
}
