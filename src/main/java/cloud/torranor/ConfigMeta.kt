package cloud.torranor

interface ConfigMeta {
    fun getConfigId(): String?
    fun getPath(): String?
    fun getChecksum(): String?
    fun getUrl(): String?
    companion object {
        // Placeholder with every field null.
        val EMPTY: ConfigMeta = object : ConfigMeta {
            override fun getConfigId(): String? = null
            override fun getPath(): String? = null
            override fun getChecksum(): String? = null
            override fun getUrl(): String? = null
        }
    }
}
