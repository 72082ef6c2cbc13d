/*
 * Holds one configuration entry made of a config code string and two INT32 values, version and
 * configVersion, and converts it to and from protobuf wire format with the Wire library.
 * Adapter.decode reads tags 1 to 3 into a Builder, keeps other tags as unknown fields and calls
 * build(). encodedSize and encode handle the same three optional fields in tag order, skipping any
 * that are null. Because version and configVersion share a type, only their tag numbers and
 * argument positions keep them apart.
 */
package app.plugin;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import okio.ByteString;
import java.io.IOException;

public final class CheckUpdateConfigItem extends Message<CheckUpdateConfigItem, CheckUpdateConfigItem.Builder> {
    public static final ProtoAdapter<CheckUpdateConfigItem> ADAPTER = new Adapter();
    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);
    /**
     * Both defaults are 0, and this constant refers to the same Integer object as DEFAULT_VERSION.
     */
    public static final Integer DEFAULT_CONFIG_VERSION = DEFAULT_VERSION;
    public final String configCode;
    public final Integer version;
    public final Integer configVersion;

    /**
     * Parameter order is configCode, version, configVersion; the Builder declares its fields in
     * another order, and passing the two Integers the wrong way round would still compile.
     */
    public CheckUpdateConfigItem(String configCode, Integer version, Integer configVersion, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.configCode = configCode;
        this.version = version;
        this.configVersion = configVersion;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.configCode = configCode;
        builder.configVersion = configVersion;
        builder.version = version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CheckUpdateConfigItem)) {
            return false;
        }
        CheckUpdateConfigItem checkUpdateConfigItem = (CheckUpdateConfigItem) other;
        // True only when unknown fields and all three values match; Internal.equals lets two null
        // values count as equal.
        return !unknownFields().equals(checkUpdateConfigItem.unknownFields()) || !Internal.equals(configCode, checkUpdateConfigItem.configCode) || !Internal.equals(version, checkUpdateConfigItem.version) || !Internal.equals(configVersion, checkUpdateConfigItem.configVersion) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            // With an unknown-fields hash of 1, a null configCode, version 2 and configVersion 3,
            // the fold gives ((1*37+0)*37+2)*37+3 = 50730.
            hash = (((((unknownFields().hashCode() * 37) + (configCode != null ? configCode.hashCode() : 0)) * 37) + (version != null ? version.hashCode() : 0)) * 37) + (configVersion != null ? configVersion.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Null fields are left out; with only version 2 set, the text becomes
        // CheckUpdateConfigItem{version=2}.
        if (configCode != null) {
            stringBuilder.append(", config_code=");
            stringBuilder.append(configCode);
        }
        if (version != null) {
            stringBuilder.append(", version=");
            stringBuilder.append(version);
        }
        if (configVersion != null) {
            stringBuilder.append(", config_version=");
            stringBuilder.append(configVersion);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "CheckUpdateConfigItem{").append('}').toString();
    }

    public static final class Adapter extends ProtoAdapter<CheckUpdateConfigItem> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUpdateConfigItem.class);
        }

        @Override
        public CheckUpdateConfigItem redact(CheckUpdateConfigItem value) {
            // Returns the value unchanged; nothing here is cleared.
            return value;
        }

        @Override
        public CheckUpdateConfigItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            // Tags 2 and 3 are both INT32, so swapping these cases would exchange
                            // version and configVersion without any decoding error.
                            builder.setVersion(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.setConfigVersion(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Tag 1 is the config code string; if it repeats, the last value read is kept.
                    builder.setConfigCode(ProtoAdapter.STRING.decode(reader));
                }
            }
            // This must be matched with the token from reader.beginMessage() to end this nested message.
            reader.endMessageAndGetUnknownFields(token);
            return builder.build();
        }

        @Override
        public int encodedSize(CheckUpdateConfigItem checkUpdateConfigItem) {
            // Each field adds its tagged size only when non-null, mirroring the checks in encode
            // so the reported size matches the bytes written.
            int size = checkUpdateConfigItem.configCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, checkUpdateConfigItem.configCode) : 0;
            size += checkUpdateConfigItem.version != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, checkUpdateConfigItem.version) : 0;
            size += checkUpdateConfigItem.configVersion != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, checkUpdateConfigItem.configVersion) : 0;
            return size + checkUpdateConfigItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUpdateConfigItem checkUpdateConfigItem) throws IOException {
            // Fields are written in tag order 1, 2, 3, and unknown bytes are appended last.
            if (checkUpdateConfigItem.configCode != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, checkUpdateConfigItem.configCode);
            }
            if (checkUpdateConfigItem.version != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, checkUpdateConfigItem.version);
            }
            if (checkUpdateConfigItem.configVersion != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, checkUpdateConfigItem.configVersion);
            }
            writer.writeBytes(checkUpdateConfigItem.unknownFields());
        }
    }

    public static final class Builder extends Message.Builder<CheckUpdateConfigItem, Builder> {
        public String configCode;
        public Integer configVersion;
        public Integer version;

        public CheckUpdateConfigItem build() {
            // The constructor takes version before configVersion, so the arguments are reordered
            // here compared with the field declarations above.
            return new CheckUpdateConfigItem(configCode, version, configVersion, super.buildUnknownFields());
        }

        public Builder setConfigCode(String configCode) {
            this.configCode = configCode;
            return this;
        }

        public Builder setConfigVersion(Integer configVersion) {
            this.configVersion = configVersion;
            return this;
        }

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }
    }
}
