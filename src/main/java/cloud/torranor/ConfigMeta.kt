/*
 * Describes a stored config by id, path, checksum and url, all nullable. EMPTY is a shared
 * instance whose four fields are all null.
 */
package cloud.torranor

interface ConfigMeta {
    val configId: String?
    val path: String?
    val checksum: String?
    val url: String?
    companion object {
        val EMPTY: ConfigMeta = object : ConfigMeta {
            override val configId: String? = null
            override val path: String? = null
            override val checksum: String? = null
            override val url: String? = null
        }
    }
}
