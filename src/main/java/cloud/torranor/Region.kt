/*
 * Lists cloud config regions, each with a short code, and derives each region's base url and
 * check-update url source. baseUrl uses StringTable's default text for CN and formats the code for
 * every other region.
 */
package cloud.torranor

import app.text.StringTable
import cloud.torranor.query.ConfigUrlSource
import f5.LogUtils

/**
 * 云配置区域, code 用于拼接请求地址
 */
enum class Region(val code: String) {
    CN("cn"),
    EU("eu"),
    SA("in"),
    US("us"),
    SEA("sg");

    fun toCheckUpdateRequest(): ConfigUrlSource {
        return ConfigUrlSource(buildCheckUpdateUrl())
    }

    val baseUrl: String
        get() {
            try {
                return when (this) {
                    CN -> StringTable.buildDefaultText()
                    else -> StringTable.formatValue(code)
                }
            } catch (throwable: Throwable) {
                LogUtils.error("AreaCode", "无效的url, 请确保您已接入 cloudconfig-env 模块", throwable)
            }
            // Reached only when the lookup throws; the check-update url then begins with /v5 and
            // has no host.
            return ""
        }
}
