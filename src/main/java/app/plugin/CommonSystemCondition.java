/*
 * Holds seven optional string values as an immutable protobuf message, with a codec to and from
 * the binary wire format and a mutable builder. Decoding reads tags into a Builder one at a time
 * and calls build. Encoding writes the same fields in tag order 1 to 7 and skips nulls, so on the
 * wire a null field and an absent field look the same. Bytes under tags the codec does not know
 * are kept as unknown fields. newBuilder and build carry them along, and encode writes them back,
 * so a message round-trips without losing data.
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
 * 共通のsystem_condition情報
 */
public final class CommonSystemCondition extends Message<CommonSystemCondition, CommonSystemCondition.Builder> {
    /**
     * One shared codec handed to the Message superclass by every constructor call, so every
     * instance encodes and decodes through this same adapter.
     */
    public static final ProtoAdapter<CommonSystemCondition> ADAPTER = new CommonSystemConditionAdapter();

    /**
     * Every field is nullable and null means the tag was absent: encode and encodedSize skip it,
     * hashCode counts it as 0, and toString leaves it out.
     */
    public final String platformBrand;

    public final String model;

    public final String ouid;

    public final String duid;

    public final String guid;

    public final String androidVersion;

    public final String osVersion;

    public CommonSystemCondition(
            final String platformBrand, final String model, final String ouid, final String duid,
            final String guid, final String androidVersion, final String osVersion,
            final ByteString unknownFields) {
        // Handing the unknown bytes to the superclass is what lets unknownFields() return them
        // later to equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.platformBrand = platformBrand;
        this.model = model;
        this.ouid = ouid;
        this.duid = duid;
        this.guid = guid;
        this.androidVersion = androidVersion;
        this.osVersion = osVersion;
    }

    @Override
    public CommonSystemCondition.Builder newBuilder() {
        // Copies every field and the unknown bytes into a new builder, so calling build() on an
        // unchanged builder gives a message equal to this one. This instance's fields are final,
        // so later builder edits cannot change it.
        CommonSystemCondition.Builder builder = new CommonSystemCondition.Builder();
        builder.platformBrand = platformBrand;
        builder.model = model;
        builder.ouid = ouid;
        builder.duid = duid;
        builder.guid = guid;
        builder.androidVersion = androidVersion;
        builder.osVersion = osVersion;
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommonSystemCondition)) {
            return false;
        }
        CommonSystemCondition o = (CommonSystemCondition) obj;
        // Unknown bytes are compared first, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(platformBrand, o.platformBrand)
                && Internal.equals(model, o.model)
                && Internal.equals(ouid, o.ouid)
                && Internal.equals(duid, o.duid)
                && Internal.equals(guid, o.guid)
                && Internal.equals(androidVersion, o.androidVersion)
                && Internal.equals(osVersion, o.osVersion);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. The
        // result is stored after the first call. A message whose real hash is 0 is therefore
        // recomputed on every call, which costs time but gives the same answer.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // so field order matters: swapping the values of two fields generally changes the
            // result.
            result = result * 37 + (platformBrand != null ? platformBrand.hashCode() : 0);
            result = result * 37 + (model != null ? model.hashCode() : 0);
            result = result * 37 + (ouid != null ? ouid.hashCode() : 0);
            result = result * 37 + (duid != null ? duid.hashCode() : 0);
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + (androidVersion != null ? androidVersion.hashCode() : 0);
            result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator, so only the first
        // separator has to be replaced at the end.
        StringBuilder builder = new StringBuilder();
        if (platformBrand != null) {
            builder.append(", platform_brand=").append(platformBrand);
        }
        if (model != null) {
            builder.append(", model=").append(model);
        }
        if (ouid != null) {
            builder.append(", ouid=").append(ouid);
        }
        if (duid != null) {
            builder.append(", duid=").append(duid);
        }
        if (guid != null) {
            builder.append(", guid=").append(guid);
        }
        if (androidVersion != null) {
            builder.append(", android_version=").append(androidVersion);
        }
        if (osVersion != null) {
            builder.append(", os_version=").append(osVersion);
        }
        // replace(0, 2, ...) swaps the first ", " for the class name and brace. If every field is
        // null the builder is empty, replace clamps the end to length 0, and the result is
        // "CommonSystemCondition{}". Unknown fields are never printed.
        return builder.replace(0, 2, "CommonSystemCondition{").append('}').toString();
    }

    /**
     * Codec for the message as a length-delimited protobuf type. encodedSize must return exactly
     * the number of bytes encode writes, so the two must skip the same fields.
     */
    public static final class CommonSystemConditionAdapter extends ProtoAdapter<CommonSystemCondition> {
        public CommonSystemConditionAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CommonSystemCondition.class);
        }

        @Override
        public int encodedSize(final CommonSystemCondition value) {
            // Sums, for each non-null string, the key byte, the length varint and the UTF-8 bytes,
            // then adds the raw unknown bytes. For example, model "ab" under tag 2 costs 1 + 1 + 2
            // = 4.
            int ret = 0;
            ret += value.platformBrand != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.platformBrand) : 0;
            ret += value.model != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.model) : 0;
            ret += value.ouid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ouid) : 0;
            ret += value.duid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.duid) : 0;
            ret += value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.guid) : 0;
            ret += value.androidVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.androidVersion) : 0;
            ret += value.osVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.osVersion) : 0;
            ret += value.unknownFields().size();
            return ret;
        }

        @Override
        public void encode(final ProtoWriter writer, final CommonSystemCondition value)
                throws IOException {
            // An empty string is non-null, so it is still written with length 0. Only null is
            // omitted.
            if (value.platformBrand != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.platformBrand);
            }
            if (value.model != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.model);
            }
            if (value.ouid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ouid);
            }
            if (value.duid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.duid);
            }
            if (value.guid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.guid);
            }
            if (value.androidVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.androidVersion);
            }
            if (value.osVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.osVersion);
            }
            // Unknown bytes already carry their own tags, so they are appended unchanged after the
            // known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommonSystemCondition redact(CommonSystemCondition value) {
            // Returns the given instance itself with no field cleared.
            return value;
        }

        @Override
        public CommonSystemCondition decode(final ProtoReader reader)
                throws IOException {
            CommonSystemCondition.Builder builder = new CommonSystemCondition.Builder();
            // beginMessage and endMessage bracket the read so the reader stops at this message's
            // length limit. The token ties the end call to this message.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up. If a tag appears
                // twice, the later value wins because each case just overwrites the builder field.
                int tag = reader.nextTag();
                switch (tag) {
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    case 1:
                        builder.platformBrand = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 2:
                        builder.model = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 3:
                        builder.ouid = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 4:
                        builder.duid = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 5:
                        builder.guid = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 6:
                        builder.androidVersion = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 7:
                        builder.osVersion = ProtoAdapter.STRING.decode(reader);
                        break;
                    default:
                        // unrecognised tags are kept as unknown fields
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The wire type is peeked so the matching raw adapter reads exactly this
                        // field's bytes and leaves the reader at the next tag.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }
    }

    /**
     * Mutable holder whose public fields decode writes to directly. The set methods return this
     * for chaining, no value is checked, and any field may stay null.
     */
    public static final class Builder extends Message.Builder<CommonSystemCondition, CommonSystemCondition.Builder> {
        public String platformBrand;

        public String model;

        public String ouid;

        public String duid;

        public String guid;

        public String androidVersion;

        public String osVersion;

        public CommonSystemCondition.Builder setAndroidVersion(final String androidVersion) {
            this.androidVersion = androidVersion;
            return this;
        }

        public CommonSystemCondition build() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, so decoded unknown tags reach the new message.
            return new CommonSystemCondition(platformBrand, model, ouid, duid, guid, androidVersion, osVersion, super.buildUnknownFields());
        }

        public CommonSystemCondition.Builder setDuid(final String duid) {
            this.duid = duid;
            return this;
        }

        public CommonSystemCondition.Builder setGuid(final String guid) {
            this.guid = guid;
            return this;
        }

        public CommonSystemCondition.Builder setModel(final String model) {
            this.model = model;
            return this;
        }

        public CommonSystemCondition.Builder setOsVersion(final String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public CommonSystemCondition.Builder setOuid(final String ouid) {
            this.ouid = ouid;
            return this;
        }

        public CommonSystemCondition.Builder setPlatformBrand(final String platformBrand) {
            this.platformBrand = platformBrand;
            return this;
        }
    }
}
