/*
 * Gives callers a device-protected storage context and the app's version code, logging the error
 * and returning 0 when the package lookup throws.
 */
package app.questionnaire.util

import android.annotation.SuppressLint
import android.content.Context

object AppInfo {
    private val TAG = AppInfo::class.java.simpleName

    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun getProtectedContext(context: Context?): Context? {
        return if (context == null) null else context.applicationContext.createDeviceProtectedStorageContext()
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            // longVersionCode is truncated to Int, so only its lower 32 bits are kept.
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
            versionCode
        } catch (e: Exception) {
            QuestionnaireLog.error(TAG, e.message)
            0
        }
    }
}
