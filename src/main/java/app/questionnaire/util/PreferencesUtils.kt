/*
 * Reads and writes typed values in SharedPreferences opened on device-protected storage, using the
 * file questionnaire_preferences by default. Each call blocks its thread inside runBlocking with a
 * 300 ms withTimeout. Any exception is logged as a warning, so reads fall back to the default and
 * writes are dropped.
 */
package app.questionnaire.util

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

object PreferencesUtils {
    @JvmStatic
    fun getLong(context: Context, preferencesName: String = "questionnaire_preferences", key: String, defaultValue: Long = 0L): Long {
        return getValue(context, preferencesName, key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun getString(context: Context, preferencesName: String = "questionnaire_preferences", key: String, defaultValue: String? = null): String? {
        return getValue(context, preferencesName, key, defaultValue)
    }

    /**
     * Chooses the typed getter from the runtime type of defaultValue, so the stored type must
     * match. For example, a key written as Int and read with default 0L throws ClassCastException
     * and yields 0L. A null default matches the Set<*>? branch and, unless stringSetAllowed is
     * set, is read with getString.
     */
    @JvmStatic
    private fun <T> getValue(context: Context, preferencesName: String, key: String, defaultValue: T?, stringSetAllowed: Boolean = false): T? {
        var value: T? = defaultValue
        try {
            runBlocking {
                withTimeout(300) {
                    getSharedPreferences(context, preferencesName)?.run {
                        value = when (defaultValue) {
                            is Int -> getInt(key, defaultValue)
                            is Float -> getFloat(key, defaultValue)
                            is Boolean -> getBoolean(key, defaultValue)
                            is Long -> getLong(key, defaultValue)
                            is Set<*>? -> if (stringSetAllowed) getStringSet(key, defaultValue as? Set<String>) else getString(key, defaultValue?.toString())
                            else -> getString(key, defaultValue?.toString())
                        } as T?
                    }
                }
            }
        } catch (e: Exception) {
            QuestionnaireLog.warn(TAG, "get failed: $preferencesName: [$key, $defaultValue], " + e.message)
            value = defaultValue
        }
        QuestionnaireLog.debug(TAG, "get: $preferencesName: [$key, $value, $defaultValue]")
        return value
    }

    /**
     * apply() updates the in-memory map at once and writes to disk asynchronously, so a failed
     * disk write is not reported here.
     */
    @JvmStatic
    fun <T> putValue(
        context: Context, preferencesName: String = "questionnaire_preferences", key: String, value: T?
    ) {
        QuestionnaireLog.debug(TAG, "put: $preferencesName: [$key, $value]")
        try {
            runBlocking {
                withTimeout(300) {
                    getSharedPreferences(context, preferencesName)?.edit()?.run {
                        putToEditor(this, key, value)
                        apply()
                    }
                }
            }
        } catch (e: Exception) {
            QuestionnaireLog.warn(TAG, "put failed: $preferencesName: [$key, $value], " + e.message)
        }
    }

    /**
     * A null context gives null here, so callers skip the read or write and keep the default.
     */
    @JvmStatic
    private fun getSharedPreferences(context: Context?, preferencesName: String): SharedPreferences? {
        return AppInfo.getProtectedContext(context)?.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    /**
     * Picks the editor method from the value's runtime type. Unmatched types are stored via
     * toString(), and null goes to putString, which removes the key.
     */
    @JvmStatic
    private fun <T> putToEditor(
        editor: SharedPreferences.Editor, key: String, value: T
    ) {
        when (value) {
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> editor.putString(key, value?.toString())
        }
    }

    private const val TAG = "PreferencesUtils"
}
