/*
 * Reads ROM properties from system properties through SystemPropertiesUtil. Whenever the read
 * throws, including Errors since Throwable is caught, it returns the default, which is an empty
 * string unless one is given.
 */
package app.questionnaire.util

import app.compat.SystemPropertiesUtil

internal object SystemPropertyRomSource : RomProperties.RomPropertySource {
    override fun getVersionRelease(): String {
        return getSystemProperty("ro.build.version.release")
    }

    override fun getProductName(): String {
        return getSystemProperty("ro.product.name")
    }

    override fun isAssertEnabled(): Boolean {
        val persistSysAssertPanic = getSystemProperty("persist.sys.assert.panic")
        val persistSysAssertEnable = getSystemProperty("persist.sys.assert.enable")
        // Either property matching "true" in any letter case enables asserts; missing properties
        // read as empty and count as off.
        return "true".equals(persistSysAssertPanic, ignoreCase = true) || "true".equals(persistSysAssertEnable, ignoreCase = true)
    }

    override fun getDisplayId(): String {
        return getSystemProperty("ro.build.display.id")
    }

    override fun getOppoRomVersion(): String {
        var version = getSystemProperty("ro.build.version.opporom", "V3.0.0")
        // An empty value counts as unset, so both a missing and a blank property give V3.0.0.
        if (version.isEmpty()) {
            version = "V3.0.0"
        }
        return version
    }

    private fun getSystemProperty(key: String, defaultValue: String = ""): String {
        return try {
            SystemPropertiesUtil.getString(key, defaultValue)
        } catch (e: Throwable) {
            QuestionnaireLog.warn("PropertyCompatQ", "getProperty[String] failed: " + key + ", " + e.message)
            defaultValue
        }
    }
}
