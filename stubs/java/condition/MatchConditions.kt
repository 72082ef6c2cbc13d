// Stand-in for the cloud-config SDK's match conditions (outside code): what the app and device are,
// sent with each update check so the server picks the configs meant for them. Its text form names
// the conditions' cache directory, so equal conditions share one.
package condition

import android.os.Build

data class MatchConditions(
    val processName: String = "",
    val region: String = "",
    val deviceId: String = "",
    val appVersion: Int = 0,
    val romVersion: String = "",
    val osVersion: String = "",
    val brand: String = "",
    val packageName: String = "",
    val buildVersion: Int = 0,
    val customParams: MutableMap<String, String> = mutableMapOf(),
    val versionName: String? = "",
    val screenHeight: Int = 0,
    val screenWidth: Int = 0
) {
    /** The country the configs are fetched for; the region until the app sets another. */
    var countryCode: String = region

    fun appId(): String = packageName
    fun appName(): String = packageName
    fun packageName(): String = packageName
    fun productPackageName(): String = packageName
    fun buildNumber(): String = buildVersion.toString()
    fun channelId(): String = customParams["channelId"] ?: ""
    fun preview(): Int = 0
    fun versionName(): String = versionName ?: ""
    fun versionCode(): Int = appVersion
    fun imei(): String = deviceId
    fun adgModel(): Int = 0
    fun model(): String = Build.MODEL ?: ""
    fun deviceModel(): String = Build.MODEL ?: ""
    fun platformBrand(): String = brand
    fun resolutionWidth(): Int = screenWidth
    fun resolutionHeight(): Int = screenHeight
    fun customParams(): Map<String, String> = customParams
    fun extraParams(): Map<String, String> = customParams

    /** The conditions as the statistics report them. */
    fun getConditions(): Map<String, String> = mapOf(
        "processName" to processName,
        "region" to countryCode,
        "deviceId" to deviceId,
        "appVersion" to appVersion.toString(),
        "romVersion" to romVersion,
        "osVersion" to osVersion,
        "brand" to brand,
        "packageName" to packageName,
        "buildVersion" to buildVersion.toString(),
        "versionName" to versionName()
    ) + customParams

    /** The same, without the device id. */
    fun getConditionsAlt(): Map<String, String> = getConditions() - "deviceId"
}
