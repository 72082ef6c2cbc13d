/*
 * Returns a device identifier. It comes from ConfigLoader when ConfigLoader reports support, and
 * otherwise from a reflective call to getVAID on a platform provider. initSdk must run first,
 * because it initialises ConfigLoader and fills the three cached reflection fields that the
 * fallback path reads.
 */
package app.questionnaire.util

import android.content.Context
import androidx.annotation.WorkerThread
import java.lang.reflect.Method
import app.config.ConfigLoader

object IdentifierManager {
    private var vaidMethod: Method? = null
    private var providerClass: Class<*>? = null
    private var providerInstance: Any? = null

    @JvmStatic
    @WorkerThread
    fun getIdentifier(context: Context): String? {
        return if (ConfigLoader.isSupported()) ConfigLoader.getIdentifier(context) else invokeMethod(context, vaidMethod)
    }

    @JvmStatic
    fun initSdk(context: Context) {
        QuestionnaireLog.debug("IdentifierManager", "initSdk")
        ConfigLoader.init(context)
        initInvokeMethod()
    }

    // Looks up the platform id provider and its getVAID method via reflection
    fun initInvokeMethod() {
        QuestionnaireLog.debug("IdentifierManager", "initInvokeMethod")
        // A failure at any step leaves the earlier fields set and the later ones null, so
        // invokeMethod then logs a warning and returns null.
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl")
            providerInstance = providerClass!!.newInstance()
            vaidMethod = providerClass!!.getMethod("getVAID", Context::class.java)
        } catch (e: Exception) {
            QuestionnaireLog.error("IdentifierManager", "initInvokeMethod error: " + e.message)
        }
    }

    private fun invokeMethod(context: Context, method: Method?): String? {
        if (providerInstance != null && method != null) {
            try {
                val result = method.invoke(providerInstance, context)
                // A non-String result throws ClassCastException, which the catch below turns into
                // a null return.
                if (null != result) return result as String
            } catch (e: Exception) {
                QuestionnaireLog.error("IdentifierManager", "invokeMethod error: " + e.message)
            }
        } else {
            QuestionnaireLog.warn("IdentifierManager", "invokeMethod -> IdProviderImpl =  $providerInstance or method = $method is null!!")
        }
        return null
    }

    @JvmStatic
    @WorkerThread
    fun clear(context: Context) {
        QuestionnaireLog.debug("IdentifierManager", "clearSdk")
        // Only ConfigLoader is cleared; the cached reflection fields stay as they are.
        ConfigLoader.clear(context)
    }
}
