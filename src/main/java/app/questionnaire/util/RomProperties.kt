/*
 * Exposes ROM build properties, each read once on first access through a lazy delegate and cached
 * for the process. The backing RomPropertySource is itself chosen lazily: BitmapUtils on API 30
 * and later, SystemPropertyRomSource below that.
 */
package app.questionnaire.util

import android.os.Build

object RomProperties {
    /**
     * Every other lazy value goes through source, so the SDK check runs at most once.
     */
    private val source by lazy { createSource() }
    private val productNameValue by lazy { readProductName() }
    private val displayId by lazy { readDisplayId() }
    private val versionReleaseValue by lazy { readVersionRelease() }
    private val oppoRomVersionValue by lazy { readOppoRomVersion() }
    private val assertEnabled by lazy { readAssertEnabled() }

    private fun readProductName(): String {
        return source.getProductName()
    }

    private fun readOppoRomVersion(): String {
        return source.getOppoRomVersion()
    }

    private fun readDisplayId(): String {
        return source.getDisplayId()
    }

    private fun readAssertEnabled(): Boolean {
        return source.isAssertEnabled()
    }

    private fun readVersionRelease(): String {
        return source.getVersionRelease()
    }

    @JvmStatic
    fun getProductName(): String {
        return productNameValue
    }

    @JvmStatic
    fun isAssertEnabled(): Boolean {
        return assertEnabled
    }

    @JvmStatic
    fun getVersionRelease(): String {
        return versionReleaseValue
    }

    @JvmStatic
    fun getOppoRomVersion(): String {
        return oppoRomVersionValue
    }

    private fun createSource(): RomPropertySource {
        return if (Build.VERSION.SDK_INT >= 30) {
            BitmapUtils
        } else SystemPropertyRomSource
    }

    /**
     * Implementations supply raw values; RomProperties only caches them and adds no defaults or
     * validation.
     */
    interface RomPropertySource {
        fun getVersionRelease(): String
        fun getProductName(): String
        fun isAssertEnabled(): Boolean
        fun getDisplayId(): String
        fun getOppoRomVersion(): String
    }
}
