/*
 * Wraps one private SharedPreferences file behind getters and setters that all check a readOnly
 * switch. The file is opened lazily on first use. When readOnly is set, writes and clears do
 * nothing, and reads return false or 0 instead of the stored value or the caller's default.
 */
package app.cloudconfig2

import android.content.Context
import android.content.SharedPreferences
import java.io.File

class ConfigStore(context: Context, spkey: String) {

    val isReadOnly: Boolean
    get() = readOnly

    /**
     * Public and mutable, so it can change at any time; storageDir is fixed by whatever value this
     * has when storageDir is first read.
     */
    var readOnly: Boolean = false

    private val spConfigHolder: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(spkey, Context.MODE_PRIVATE)
    }

    /**
     * Resolved once on first access, so later changes to readOnly do not move the directory.
     */
    private val storageDirHolder: Lazy<File> = lazy {
        if (isReadOnly) {
            File(context.dataDir.path + File.separator + "files", "mmkv")
        } else {
            File(context.dataDir, "shared_prefs_tcg")
        }
    }

    val storageDir: File
        get() = storageDirHolder.value

    val spConfig: SharedPreferences
        get() = spConfigHolder.value

    fun clearSharedPref(context: Context, name: String) {
        if (readOnly) return
        // commit() writes synchronously, unlike the apply() calls used by the put and remove
        // methods.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().apply {
            clear()
            commit()
        }
    }

    fun getBoolean2(key: String, default: Boolean): Boolean {
        return if (readOnly) false else spConfig.getBoolean(key, default)
    }

    fun getInt2(key: String, default: Int): Int {
        return if (readOnly) 0 else spConfig.getInt(key, default)
    }

    fun putBoolean2(key: String, value: Boolean) {
        if (readOnly) return
        spConfig.edit().putBoolean(key, value).apply()
    }

    fun putInt2(key: String, value: Int) {
        if (readOnly) return
        spConfig.edit().putInt(key, value).apply()
    }

    fun removeKey(key: String) {
        if (readOnly) return
        spConfig.edit().remove(key).apply()
    }

    val directory: File?
        get() = storageDir
}
