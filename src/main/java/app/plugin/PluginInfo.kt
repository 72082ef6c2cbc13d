/*
 * A Wire protobuf message that describes a plugin by name, md5, size and path, with hand-written
 * equality, hashing, printing and a ProtoAdapter. Tags 1, 2 and 4 are strings and tag 3 is int64;
 * every field is optional, and null means absent. On decode, tags this class does not know are
 * kept in unknownFields; on encode, they are written back after the known fields, so a round trip
 * preserves them. The class has no builder, and copy is the way to derive a changed value.
 */
package app.plugin

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

class PluginInfo(
        // 插件名称
        val pluginName: String? = null,
        val md5: String? = null,
        val size: Long? = null,
        val path: String? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PluginInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to derive a modified message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("PluginInfo has no builder")

    fun copy(
            pluginName: String? = this.pluginName,
            md5: String? = this.md5,
            size: Long? = this.size,
            path: String? = this.path,
            unknownFields: ByteString = this.unknownFields
    ): PluginInfo = PluginInfo(pluginName, md5, size, path, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PluginInfo) return false
        // unknownFields are part of the comparison, so two values with the same four fields but
        // different preserved unknown tags are not equal.
        return unknownFields == other.unknownFields
                && pluginName == other.pluginName
                && md5 == other.md5
                && size == other.size
                && path == other.path
    }

    public override fun hashCode(): Int {
        // The hash is cached in hashCode, with 0 meaning "not computed yet". A value whose real hash is 0
        // is therefore recomputed on every call. Null fields hash to 0 through Kotlin's nullable
        // hashCode.
        var result = super.hashCode
        if (result == 0) {
            result = pluginName.hashCode()
            result = result * 37 + md5.hashCode()
            result = result * 37 + size.hashCode()
            result = result * 37 + path.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Null fields are left out. For example, pluginName "a" and size 5 with the other fields null
     * print as PluginInfo{pluginName=a, size=5}.
     */
    public override fun toString(): String {
        val result = ArrayList<String>()
        if (pluginName != null) result.add("pluginName=$pluginName")
        if (md5 != null) result.add("md5=$md5")
        if (size != null) result.add("size=$size")
        if (path != null) result.add("path=$path")
        return result.joinToString(prefix = "PluginInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PluginInfo> = object : ProtoAdapter<PluginInfo>(
                FieldEncoding.LENGTH_DELIMITED,
                PluginInfo::class
        ) {
            // Null fields add nothing to this size and are not written by encode, so the size
            // matches what encode produces.
            override fun encodedSize(value: PluginInfo): Int = value.unknownFields.size +
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.pluginName) +
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.md5) +
                    ProtoAdapter.INT64.encodedSizeWithTag(3, value.size) +
                    ProtoAdapter.STRING.encodedSizeWithTag(4, value.path)

            override fun encode(writer: ProtoWriter, value: PluginInfo) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pluginName)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md5)
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.size)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.path)
                writer.writeBytes(value.unknownFields)
            }

            // Redaction only drops the unknown fields; all four known fields, including md5 and
            // path, are kept.
            override fun redact(value: PluginInfo): PluginInfo = value.copy(unknownFields = ByteString.EMPTY)

            override fun decode(reader: ProtoReader): PluginInfo {
                var pluginName: String? = null
                var md5: String? = null
                var size: Long? = null
                var path: String? = null
                // forEachTag returns the bytes of every field handed to readUnknownField, and
                // those become the message's unknownFields. A repeated known tag overwrites the
                // earlier value, so the last occurrence wins.
                val unknownFields = reader.forEachTag {
                    when (it) {
                        1 -> pluginName = ProtoAdapter.STRING.decode(reader)
                        2 -> md5 = ProtoAdapter.STRING.decode(reader)
                        3 -> size = ProtoAdapter.INT64.decode(reader)
                        4 -> path = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(it)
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
