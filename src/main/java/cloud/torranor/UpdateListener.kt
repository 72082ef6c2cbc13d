/*
 * Receives config update events: start mode changes, available updates with their version info,
 * and version state changes and loads. NOOP gives every method an empty body, so it can be passed
 * wherever a listener is required and no reaction is wanted.
 */
package cloud.torranor

import app.plugin.ConfigVersionInfo
import app.plugin.UpdateCheckInfo

interface UpdateListener {

    fun onStatusChanged(status: StartMode)

    fun onUpdateAvailable(checkupdateInfo: UpdateCheckInfo, configVersionInfo: ConfigVersionInfo)

    fun onStateChanged(state: ConfigVersionInfo)

    fun onStateLoaded(state: ConfigVersionInfo)

    companion object {
        val NOOP: UpdateListener = object : UpdateListener {
            override fun onStatusChanged(status: StartMode) = Unit
            override fun onUpdateAvailable(checkupdateInfo: UpdateCheckInfo, configVersionInfo: ConfigVersionInfo) = Unit
            override fun onStateChanged(state: ConfigVersionInfo) = Unit
            override fun onStateLoaded(state: ConfigVersionInfo) = Unit
        }
    }
}
