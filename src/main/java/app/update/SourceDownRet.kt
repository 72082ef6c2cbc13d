/*
 * Carries signature validity, temporary config path and config metadata between steps.
 */
package app.update

import app.plugin.ConfigData

data class SourceDownRet(
    val isDataValid: Boolean = false,
    var tempConfigFile: String? = "",
    val updateConfig: ConfigData? = null
)
