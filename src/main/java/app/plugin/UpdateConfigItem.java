/*
 * Wire protobuf message for one updated config item, with a hand-written adapter and builder.
 * Decoding goes through the builder: the adapter fills its public fields tag by tag, and build
 * passes them, with the collected unknown fields, to the full constructor. newBuilder works the
 * other way, copying an item's fields back into a builder so that a changed copy can be built.
 * Tags 1 to 9 follow the field order declared here. Every field may be null, since neither the
 * builder nor the constructor checks them.
 */
package app.plugin;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

/**
 * Immutable message for one config item that the server reports as updated: its code and
 * versions, where to fetch it, its type and, for small items, the content itself.
 */
public final class UpdateConfigItem extends Message<UpdateConfigItem, UpdateConfigItem.Builder> {
    /**
     * Created at class initialization, before any instance exists, since each constructor hands it
     * to the superclass.
     */
    public static final ProtoAdapter<UpdateConfigItem> ADAPTER = new Adapter();
    public final String configCode;
    public final Integer version;
    public final String downloadUrl;
    public final String downloadSource;
    public final Integer configFlag;
    public final Integer type;
    public final Integer fileSize;
    public final Integer configVersion;
    public final ByteString content;

    /**
     * Convenience form for a new item, which carries no unknown fields.
     */
    public UpdateConfigItem(String configCode, Integer version, String downloadUrl, String downloadSource,
            Integer configFlag, Integer type, Integer fileSize, Integer configVersion, ByteString content) {
        this(configCode, version, downloadUrl, downloadSource, configFlag, type, fileSize, configVersion, content,
                ByteString.EMPTY);
    }

    public UpdateConfigItem(String configCode, Integer version, String downloadUrl, String downloadSource,
            Integer configFlag, Integer type, Integer fileSize, Integer configVersion, ByteString content,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.configCode = configCode;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.downloadSource = downloadSource;
        this.configFlag = configFlag;
        this.type = type;
        this.fileSize = fileSize;
        this.configVersion = configVersion;
        this.content = content;
    }

    /**
     * Copies every field and the unknown fields, so newBuilder().build() yields an item equal to
     * this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.configCode = configCode;
        builder.version = version;
        builder.downloadUrl = downloadUrl;
        builder.downloadSource = downloadSource;
        builder.configFlag = configFlag;
        builder.type = type;
        builder.fileSize = fileSize;
        builder.configVersion = configVersion;
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateConfigItem)) {
            return false;
        }
        UpdateConfigItem o = (UpdateConfigItem) other;
        // Unknown fields take part, so two items with the same known values but different extra
        // tags are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(configCode, o.configCode)
                && Internal.equals(version, o.version) && Internal.equals(downloadUrl, o.downloadUrl)
                && Internal.equals(downloadSource, o.downloadSource) && Internal.equals(configFlag, o.configFlag)
                && Internal.equals(type, o.type) && Internal.equals(fileSize, o.fileSize)
                && Internal.equals(configVersion, o.configVersion) && Internal.equals(content, o.content);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed. The fold starts from
        // the unknown fields' hash and, for each of the nine fields in declaration order,
        // multiplies by 37 and adds the field's hash, or 0 for null. With every field null, the
        // result is that starting hash times 37 to the ninth power, wrapping on overflow. A total
        // of 0 is recomputed on every call.
        int hash = hashCode;
        if (hash == 0) {
            hash = unknownFields().hashCode();
            for (Object field : new Object[] {configCode, version, downloadUrl, downloadSource, configFlag, type,
                    fileSize, configVersion, content}) {
                hash = hash * 37 + (field != null ? field.hashCode() : 0);
            }
            hashCode = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        // Lists only the code, versions, type and URL; the download source, flag, file size,
        // content and unknown fields are left out.
        return "UpdateConfigItem{config_code=" + configCode + ", version=" + version + ", type=" + type
                + ", config_version=" + configVersion + ", download_url=" + downloadUrl + '}';
    }

    public static final class Adapter extends ProtoAdapter<UpdateConfigItem> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdateConfigItem.class);
        }

        @Override
        public UpdateConfigItem redact(UpdateConfigItem value) {
            // Returns the same instance; nothing is cleared.
            return value;
        }

        @Override
        public int encodedSize(UpdateConfigItem value) {
            // Must match encode byte for byte: a null field adds 0, and the unknown fields add
            // their raw length.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.configCode)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.downloadUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.downloadSource)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.configFlag)
                    + ProtoAdapter.INT32.encodedSizeWithTag(6, value.type)
                    + ProtoAdapter.INT32.encodedSizeWithTag(7, value.fileSize)
                    + ProtoAdapter.INT32.encodedSizeWithTag(8, value.configVersion)
                    + ProtoAdapter.BYTES.encodedSizeWithTag(9, value.content)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpdateConfigItem value) throws IOException {
            // encodeWithTag writes nothing for a null field.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.configCode);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.downloadUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.downloadSource);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.configFlag);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.type);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.fileSize);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.configVersion);
            ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.content);
            // Unknown fields go last, so re-encoding moves them after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UpdateConfigItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds this message, and nextTag returns -1 once its end
            // is reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A repeated tag overwrites: two tag-2 values 3 then 5 leave version at 5.
                switch (tag) {
                    case 1: builder.configCode = ProtoAdapter.STRING.decode(reader); break;
                    case 2: builder.version = ProtoAdapter.INT32.decode(reader); break;
                    case 3: builder.downloadUrl = ProtoAdapter.STRING.decode(reader); break;
                    case 4: builder.downloadSource = ProtoAdapter.STRING.decode(reader); break;
                    case 5: builder.configFlag = ProtoAdapter.INT32.decode(reader); break;
                    case 6: builder.type = ProtoAdapter.INT32.decode(reader); break;
                    case 7: builder.fileSize = ProtoAdapter.INT32.decode(reader); break;
                    case 8: builder.configVersion = ProtoAdapter.INT32.decode(reader); break;
                    case 9: builder.content = ProtoAdapter.BYTES.decode(reader); break;
                    default:
                        // A tag this adapter does not know is kept with its wire encoding, so
                        // encoding the item again writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            // The unknown fields this returns are not needed, because the builder already
            // collected them through addUnknownField.
            reader.endMessageAndGetUnknownFields(token);
            return builder.build();
        }
    }

    /**
     * Public mutable fields with no checks; decode and newBuilder fill them directly.
     */
    public static final class Builder extends Message.Builder<UpdateConfigItem, Builder> {
        public String configCode;
        public Integer version;
        public String downloadUrl;
        public String downloadSource;
        public Integer configFlag;
        public Integer type;
        public Integer fileSize;
        public Integer configVersion;
        public ByteString content;

        @Override
        public UpdateConfigItem build() {
            // buildUnknownFields turns the fields added through addUnknownField(s) into the bytes
            // that the item keeps.
            return new UpdateConfigItem(configCode, version, downloadUrl, downloadSource, configFlag, type, fileSize,
                    configVersion, content, buildUnknownFields());
        }
    }
}
