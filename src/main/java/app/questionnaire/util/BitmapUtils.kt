package app.questionnaire.util

import android.os.Build

/**
 * The ROM properties from API 30 on, where an app reads the release, product and display id
 * through android.os.Build; the assert switch and the OS version stay system properties.
 */
internal object BitmapUtils : RomProperties.RomPropertySource {
    override fun getVersionRelease(): String = Build.VERSION.RELEASE

    override fun getProductName(): String = Build.PRODUCT

    /**
     * This and the ROM version below still come from SystemPropertyRomSource, not Build.
     */
    override fun isAssertEnabled(): Boolean = SystemPropertyRomSource.isAssertEnabled()

    override fun getDisplayId(): String = Build.DISPLAY

    override fun getOppoRomVersion(): String = SystemPropertyRomSource.getOppoRomVersion()
}
