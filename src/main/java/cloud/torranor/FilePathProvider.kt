package cloud.torranor

interface FilePathProvider {
    /**
     * configType and suffix default to 0 and empty, so most callers pass only id and version.
     */
    fun filePath(
        configId: String,
        configVersion: Int,
        configType: Int = 0,
        suffix: String = ""
    ): String
}
