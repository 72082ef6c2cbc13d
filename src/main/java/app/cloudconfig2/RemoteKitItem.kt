/*
 * Pairs a SourceDownRet with its UpdateConfigItem, where either one may be null.
 */
package app.cloudconfig2

import app.plugin.UpdateConfigItem
import app.update.SourceDownRet

data class RemoteKitItem(
    var sourceDownRet : SourceDownRet? = null,
    var updateConfigItem : UpdateConfigItem? = null
)
