/*
 * Mutable holder for one config entry's metadata and content, with fields left at null or zero
 * until set; toString prints every field, content included.
 */
package app.ipc3

class IpcConfigData {

    var configCode: String? = null
    var fileType = 0
    var versionCode = 0
    var configUrl: String? = null
    var configFileSize: Long = 0
    var configMaxVersion = 0
    var content: String? = null

    override fun toString(): String {
        return ("IpcConfigData(configCode=" + configCode + ", fileType=" + fileType
				+ ", versionCode=" + versionCode + ", configUrl=" + configUrl
				+ ", configFileSize=" + configFileSize + ", configMaxVersion="
				+ configMaxVersion + ", content=" + content + ")")
    }
}
