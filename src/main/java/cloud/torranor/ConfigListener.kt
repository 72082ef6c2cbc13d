/*
 * Receives cloud config lifecycle notifications: downloads, version and status changes, deletions,
 * saves, network changes, bulk loads, updates and removals, and errors. Single-config events
 * identify the config by its id, and most of them also give its type.
 */
package cloud.torranor

import app.plugin.ConfigData

interface ConfigListener {

    fun onConfigDownloaded(configType: Int, configId: String, version: Int, path: String)

    fun onNetworkChanged(networkType: String)

    fun onVersionUpdated(configType: Int, configId: String, version: Int)

    fun onConfigDeleted(configId: String)

    fun onConfigSaved(configData: ConfigData, path: String)

    fun onStatusChanged(configType: Int, configId: String, status: Int)

    fun onConfigIdsRemoved(configIdList: List<String>)

    fun onConfigsLoaded(configIdList: List<ConfigData>)

    fun onConfigsUpdated(configIdList: List<ConfigData>)

    fun onError(configType: Int, configId: String, errorCode: Int, e: Throwable?)
}
