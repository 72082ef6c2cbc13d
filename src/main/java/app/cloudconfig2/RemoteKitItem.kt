package app.cloudconfig2

import app.plugin.UpdateConfigItem
import app.update.DownloadResult

/**
 * Pairs a download result with its config item; either may be null until set.
 */
data class RemoteKitItem(
    var sourceDownRet : DownloadResult? = null,
    var updateConfigItem : UpdateConfigItem? = null
)
