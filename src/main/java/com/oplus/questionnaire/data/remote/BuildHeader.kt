/*
 * Builds the string map sent as HTTP headers on questionnaire requests. It holds a timestamp in
 * seconds, the ROM and Android versions, the product name, the app version code and package, the
 * caller's id, the device brand and the default locale language.
 */
package com.oplus.questionnaire.data.remote

import android.content.Context
import android.os.Build
import app.questionnaire.util.AppInfo
import app.questionnaire.util.RomProperties
import java.util.Locale

object BuildHeader {
    private const val APP_ID = "appId"
    const val CONNECT_CHAR = "&"
    private const val OPLUS_OS_VERSION = "oplusOSVersion"
    private const val CLIENT_VERSION_CODE = "clientVersionCode"
    private const val CLIENT_PACKAGE = "clientPackage"
    private const val ANDROID_VERSION = "androidVersion"
    private const val MODEL = "model"
    private const val OPENID = "openId"
    const val SIGN = "sign"
    const val TS = "ts"
    private const val BRAND = "brand"
    private const val LANGUAGE = "uLang"
    /**
     * Divisor that turns milliseconds into whole seconds for the ts header.
     */
    const val SECOND = 1000L

    fun generateHeader(appContext: Context, dUid: String?): HashMap<String, String> {
        val builder = HashMap<String, String>()
        // Integer division drops the remainder, so 12345 ms becomes "12".
        builder[TS] = (System.currentTimeMillis() / SECOND).toString()
        builder[OPLUS_OS_VERSION] = RomProperties.getOppoRomVersion()
        builder[ANDROID_VERSION] = RomProperties.getVersionRelease()
        builder[MODEL] = RomProperties.getProductName()
        builder[CLIENT_VERSION_CODE] = AppInfo.getVersionCode(appContext).toString()
        builder[CLIENT_PACKAGE] = appContext.packageName
        // appId and clientPackage both carry the package name.
        builder[APP_ID] = appContext.packageName
        // A null dUid is sent as an empty openId, so the key is always present.
        builder[OPENID] = dUid ?: ""
        // sign is set to an empty string here.
        builder[SIGN] = ""
        builder[BRAND] = Build.BRAND
        builder[LANGUAGE] = Locale.getDefault().language
        return builder
    }
}
