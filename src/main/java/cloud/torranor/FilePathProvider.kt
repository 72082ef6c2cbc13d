package cloud.torranor

interface FilePathProvider {
    /**
     * configType and endfix default to 0 and empty, so most callers pass only id and version.
     */
    fun filePath(
        configId: String,
        configVersion: Int,
        configType: Int = 0,
        endfix: String = ""
    ): String
}
