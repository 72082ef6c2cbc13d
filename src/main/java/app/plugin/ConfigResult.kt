/*
 * Wire protobuf message with a hand-written adapter. Decode reads the tags of a serialized result
 * into a ConfigResult, encode and encodedSize write it back, and equals, hashCode and copy treat
 * it as a value. Tag numbers, not constructor order, fix the wire layout: pl is tag 1, then cn,
 * status, dp, tl and nv are tags 2 to 6. Every scalar field is nullable; a null one is left off
 * the wire and decodes back to null.
 */
package app.plugin

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

/**
 * What a plugin-directory config (type 3) answers a query with, read from its "TapManifest" file:
 * the plugins it lists (pl, field 1 as in PluginManifest), the config name (cn), a status, a
 * description (dp), whether the result was read from disk (tl) and a network flag (nv).
 */
class ConfigResult(
    val cn: String? = null,
    val status: Int? = null,
    val pl: List<PluginInfo> = emptyList(),
    val dp: String? = null,
    val tl: Boolean? = null,
    val nv: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigResult, Nothing>(ADAPTER, unknownFields) {

    /**
     * Hidden from Kotlin callers and throws whenever it is reached, for example from Java; make
     * changed copies with copy instead.
     */
    @Deprecated("Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    fun copy(
        cn: String? = this.cn,
        status: Int? = this.status,
        pl: List<PluginInfo> = this.pl,
        dp: String? = this.dp,
        tl: Boolean? = this.tl,
        nv: Int? = this.nv,
        unknownFields: ByteString = this.unknownFields
    ): ConfigResult = ConfigResult(cn, status, pl, dp, tl, nv, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigResult) return false
        return unknownFields == other.unknownFields && cn == other.cn && status == other.status &&
            pl == other.pl && dp == other.dp && tl == other.tl && nv == other.nv
    }

    /**
     * The result is cached in the message's hashCode field, where 0 means not yet computed, so a
     * result that works out to 0 is recomputed on every call. Null fields add 0 through Kotlin's
     * nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + cn.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + pl.hashCode()
            result = result * 37 + dp.hashCode()
            result = result * 37 + tl.hashCode()
            result = result * 37 + nv.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String =
        "ConfigResult{cn=$cn, status=$status, pl=$pl, dp=$dp, tl=$tl, nv=$nv}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigResult> = object : ProtoAdapter<ConfigResult>(
            FieldEncoding.LENGTH_DELIMITED, ConfigResult::class
        ) {
            // Must count exactly the bytes that encode writes: the same six tags plus the raw
            // unknown-field bytes.
            override fun encodedSize(value: ConfigResult): Int =
                value.unknownFields.size +
                    PluginInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pl) +
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.cn) +
                    ProtoAdapter.INT32.encodedSizeWithTag(3, value.status) +
                    ProtoAdapter.STRING.encodedSizeWithTag(4, value.dp) +
                    ProtoAdapter.BOOL.encodedSizeWithTag(5, value.tl) +
                    ProtoAdapter.INT32.encodedSizeWithTag(6, value.nv)

            override fun encode(writer: ProtoWriter, value: ConfigResult) {
                PluginInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pl)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cn)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.dp)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.tl)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.nv)
                // Unknown fields are appended after the known tags, so re-encoding moves them to
                // the end while keeping their bytes.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ConfigResult {
                var cn: String? = null
                var status: Int? = null
                val pl = mutableListOf<PluginInfo>()
                var dp: String? = null
                var tl: Boolean? = null
                var nv: Int? = null
                // Each tag 1 appends one plugin, while a repeated scalar tag overwrites: two tag-2
                // values "a" then "b" leave cn as "b". Tags this adapter does not know are kept in
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> pl.add(PluginInfo.ADAPTER.decode(reader))
                        2 -> cn = ProtoAdapter.STRING.decode(reader)
                        3 -> status = ProtoAdapter.INT32.decode(reader)
                        4 -> dp = ProtoAdapter.STRING.decode(reader)
                        5 -> tl = ProtoAdapter.BOOL.decode(reader)
                        6 -> nv = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConfigResult(cn, status, pl, dp, tl, nv, unknownFields)
            }

            // Redacts each plugin and drops unknown fields; the scalar fields are kept as they
            // are.
            override fun redact(value: ConfigResult): ConfigResult =
                value.copy(pl = value.pl.map { PluginInfo.ADAPTER.redact(it) }, unknownFields = ByteString.EMPTY)
        }
    }
}
