// Stand-in for the config kit's IPC answer (outside code: the kit is another app on the device):
// the product's config version the kit holds and the configs it hands over.
package ipc

data class IpcConfigResponse(
    val productId: String?,
    val configVersion: Int?,
    val configDatas: List<ConfigItemData>?
) {
    /** One config as the kit hands it over: inline content or a file the kit wrote. */
    data class ConfigItemData(
        val configCode: String?,
        val fileType: Int,
        val versionCode: Int,
        val configMaxVersion: Int,
        val content: String?,
        val configUrl: String?
    )
}
