/*
 * Bridges context and configuration calls across vendor SDK versions, catching failures so callers
 * get null or a default value instead of an exception. withSystemLocale relies on
 * getActivityConfiguration, which reads the system-wide configuration from the activity manager
 * service.
 */
package app.compat

import android.content.Context
import android.content.res.Configuration
import app.log.ClockLogger
import com.oplus.compat.content.ContextNative
import com.oplus.wrapper.app.IActivityManager
import com.oplus.wrapper.os.ServiceManager

object ContextCompat2 {

    @JvmStatic
    fun createCredentialProtectedContext(context: Context): Context? {
        // The outer catch turns any failure, including one from the fallback, into a null result.
        return runCatching {
            val useOplus = VersionCompat.isOplusVersionAtLeast30_6()
            if (useOplus) {
                // On newer vendor SDKs the wrapper is tried first, and if it throws, the older
                // native helper is used instead.
                runCatching {
                    com.oplus.wrapper.content.Context(context).createCredentialProtectedStorageContext()
                }.getOrElse {
                    ContextNative.createCredentialProtectedStorageContext(context)
                }
            } else {
                ContextNative.createCredentialProtectedStorageContext(context)
            }
        }.getOrNull()
    }

    @JvmStatic
    fun withSystemLocale(context: Context?): Context? {
        if (context == null) return null
        // Only the first locale in the context's list is compared, so a context whose first locale
        // matches the system one is returned unchanged.
        val desiredLocale = context.resources.configuration.locales.get(0)
        val currentLocale = getActivityConfiguration().locale
        if (currentLocale == desiredLocale) return context
        // The copy keeps every other configuration field of the context and replaces only the
        // locale (and, through setLocale, the layout direction).
        val newConfig = Configuration(context.resources.configuration)
        newConfig.setLocale(currentLocale)
        return context.createConfigurationContext(newConfig)
    }

    @JvmStatic
    fun getActivityConfiguration(): Configuration {
        return runCatching {
            IActivityManager.Stub.asInterface(ServiceManager.getService("activity")).configuration
        }.onFailure {
            ClockLogger.errorTagged("ContextNativeUtils", "getConfiguration exception: ${it.message}")
        }.getOrElse { Configuration() }
    }
}
