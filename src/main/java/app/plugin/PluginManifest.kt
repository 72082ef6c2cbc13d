/*
 * Wire protobuf message holding only a repeated tag 1 of PluginInfo entries, with a hand-written
 * adapter that reads and writes it. Parse turns raw manifest bytes into an instance through that
 * adapter.
 */
package app.plugin

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

/**
 * The plug-in config's manifest (the TapManifest file): one PluginInfo, with its MD5, per plug-in
 * file of the config.
 */
class PluginManifest(
        val plugins: List<PluginInfo> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PluginManifest, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists and this method is not hidden, so a call from Kotlin or Java throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError("PluginManifest has no builder")

    override fun toString(): String = "PluginManifest{plugins=$plugins}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PluginManifest> = object : ProtoAdapter<PluginManifest>(
                FieldEncoding.LENGTH_DELIMITED,
                PluginManifest::class
        ) {
            override fun encodedSize(value: PluginManifest): Int = value.unknownFields.size +
                    PluginInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.plugins)

            override fun encode(writer: ProtoWriter, value: PluginManifest) {
                PluginInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.plugins)
                writer.writeBytes(value.unknownFields)
            }

            // Drops unknown fields but passes the plugin entries through unredacted.
            override fun redact(value: PluginManifest): PluginManifest = PluginManifest(value.plugins)

            override fun decode(reader: ProtoReader): PluginManifest {
                val plugins = ArrayList<PluginInfo>()
                // Every tag-1 occurrence adds one entry, in wire order; other tags are kept as
                // unknown fields.
                val unknownFields = reader.forEachTag {
                    when (it) {
                        1 -> plugins.add(PluginInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(it)
                    }
                }
                return PluginManifest(plugins, unknownFields)
            }
        }

        /**
         * An empty array decodes to a manifest with no plugins; malformed bytes make decode throw.
         */
        @JvmStatic
        fun parse(data: ByteArray): PluginManifest = ADAPTER.decode(data)
    }
}
