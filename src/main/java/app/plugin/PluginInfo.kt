package app.plugin

import g4.a_2
import g4.b_2
import g4.d_2
import g4.e_2
import ne.g_2

/**
 * Generated-style message with four optional fields. Bytes of unrecognised fields are kept in
 * unknownFields, so they survive a decode and re-encode.
 */
class PluginInfo(
        // 插件名称
        val pluginName: String? = null,
        val md5: String? = null,
        val size: Long? = null,
        val path: String? = null,
        unknownFields: g_2 = g_2.e
) : b_2<PluginInfo, PluginInfo>(ADAPTER, unknownFields) {
    fun copy(
            pluginName: String? = this.pluginName,
            md5: String? = this.md5,
            size: Long? = this.size,
            path: String? = this.path,
            unknownFields: g_2 = this.a()
    ): PluginInfo = PluginInfo(pluginName, md5, size, path, unknownFields)

    /**
     * Equality also compares unknownFields, so two values with equal named fields but different
     * unrecognised bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PluginInfo) return false
        return a() == other.a()
                && pluginName == other.pluginName
                && md5 == other.md5
                && size == other.size
                && path == other.path
    }

    public override fun hashCode(): Int {
        // The hash is cached in d, with 0 meaning "not computed yet". A value whose real hash is 0
        // is therefore recomputed on every call. Null fields hash to 0 through Kotlin's nullable
        // hashCode.
        var result = d
        if (result == 0) {
            result = pluginName.hashCode()
            result = result * 37 + md5.hashCode()
            result = result * 37 + size.hashCode()
            result = result * 37 + path.hashCode()
            d = result
        }
        return result
    }

    public override fun toString(): String {
        // Null fields are left out, so an empty message prints as PluginInfo{}.
        val result = ArrayList<String>()
        if (pluginName != null) result.add("pluginName=$pluginName")
        if (md5 != null) result.add("md5=$md5")
        if (size != null) result.add("size=$size")
        if (path != null) result.add("path=$path")
        return result.joinToString(prefix = "PluginInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: d_2<PluginInfo> = object : d_2<PluginInfo>(
                a_2.LENGTH_DELIMITED,
                PluginInfo.javaClass
        ) {
            override fun a(reader: e_2): PluginInfo {
                var pluginName: String? = null
                var md5: String? = null
                var size: Long? = null
                var path: String? = null
                // Field numbers map as follows: 1 pluginName, 2 md5, 3 size, 4 path. Other tags
                // are skipped and collected into unknownFields. A field that appears twice keeps
                // its last value.
                val unknownFields = ProtoUtils.decodeUnknownFields(reader){
                    when (it) {
                        1 -> pluginName = d_2.p.a(reader)
                        2 -> md5 = d_2.p.a(reader)
                        3 -> size = d_2.j.a(reader)
                        4 -> path = d_2.p.a(reader)
                        else -> ProtoUtils.skipField(reader,it)
                    }
                }
                return PluginInfo(
                        pluginName = pluginName,
                        md5 = md5,
                        size = size,
                        path = path,
                        unknownFields = unknownFields
                )
            }
        }
    }
}
