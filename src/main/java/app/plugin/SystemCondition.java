/*
 * Holds fifteen optional string and 32-bit integer values as an immutable protobuf message, with a
 * codec to and from the binary wire format and a mutable builder. decode reads tags 1 to 15 into a
 * Builder and calls build. encodedSize and encode walk the same fields in the same tag order and
 * skip nulls, so their byte counts agree. Integer fields are boxed so that absence (null) and an
 * explicit 0 stay distinct. Unrecognised tags are kept as unknown bytes, carried through
 * newBuilder and build, and written back after the known fields. equals and hashCode take them
 * into account; toString does not.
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

public final class SystemCondition extends Message<SystemCondition, SystemCondition.Builder> {
    /**
     * One shared codec handed to the Message superclass by every constructor call, so every
     * instance encodes and decodes through this adapter.
     */
    public static final ProtoAdapter<SystemCondition> ADAPTER = new SystemConditionAdapter();

    /**
     * Every field may be null, which marks an absent tag: null fields are skipped by the codec,
     * hash as 0 and are left out of toString.
     */
    public final String packageName;

    /**
     * Boxed so that null can mark an absent tag 2. An explicit 0 is still encoded and compared, so
     * 0 and absent are different messages.
     */
    public final Integer versionCode;

    public final String buildNumber;

    public final String channelId;

    public final String platformBrand;

    public final String platformOsVersion;

    public final Integer platformAndroidVersion;

    public final String model;

    public final String regionCode;

    public final Integer adgModel;

    public final Integer preview;

    public final String versionName;

    public final Integer resolutionWidth;

    public final Integer resolutionHeight;

    public final String imei;

    /**
     * Each default is assigned from the one before it, so all six resolve to the same Integer 0,
     * and changing DEFAULT_VERSION_CODE changes them all. Neither the constructor nor decode
     * applies them: a missing integer tag leaves the field null.
     */
    public static final Integer DEFAULT_VERSION_CODE = 0;
    public static final Integer DEFAULT_PLATFORM_ANDROID_VERSION = DEFAULT_VERSION_CODE;
    public static final Integer DEFAULT_ADG_MODEL = DEFAULT_PLATFORM_ANDROID_VERSION;
    public static final Integer DEFAULT_PREVIEW = DEFAULT_ADG_MODEL;
    public static final Integer DEFAULT_RESOLUTION_WIDTH = DEFAULT_PREVIEW;
    public static final Integer DEFAULT_RESOLUTION_HEIGHT = DEFAULT_RESOLUTION_WIDTH;

    public SystemCondition(
            final String packageName, final Integer versionCode, final String buildNumber, final String channelId, final String platformBrand,
            final String platformOsVersion, final Integer platformAndroidVersion, final String model,
            final String regionCode, final Integer adgModel, final Integer preview, final String versionName,
            final Integer resolutionWidth, final Integer resolutionHeight, final String imei,
            final ByteString unknownFields) {
        // Passing the unknown bytes to the superclass lets unknownFields() return them to equals,
        // hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.buildNumber = buildNumber;
        this.channelId = channelId;
        this.platformBrand = platformBrand;
        this.platformOsVersion = platformOsVersion;
        this.platformAndroidVersion = platformAndroidVersion;
        this.model = model;
        this.regionCode = regionCode;
        this.adgModel = adgModel;
        this.preview = preview;
        this.versionName = versionName;
        this.resolutionWidth = resolutionWidth;
        this.resolutionHeight = resolutionHeight;
        this.imei = imei;
    }

    @Override
    public SystemCondition.Builder newBuilder() {
        // Copies all fifteen fields and the unknown bytes, so building an unchanged builder yields
        // a message equal to this one. This instance stays as it is because its fields are final.
        SystemCondition.Builder builder = new SystemCondition.Builder();
        builder.packageName = packageName;
        builder.versionCode = versionCode;
        builder.buildNumber = buildNumber;
        builder.channelId = channelId;
        builder.platformBrand = platformBrand;
        builder.platformOsVersion = platformOsVersion;
        builder.platformAndroidVersion = platformAndroidVersion;
        builder.model = model;
        builder.regionCode = regionCode;
        builder.adgModel = adgModel;
        builder.preview = preview;
        builder.versionName = versionName;
        builder.resolutionWidth = resolutionWidth;
        builder.resolutionHeight = resolutionHeight;
        builder.imei = imei;
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SystemCondition)) {
            return false;
        }
        SystemCondition o = (SystemCondition) obj;
        // Unknown bytes are compared first, then each field in declaration order by value.
        // Integers compare by numeric value, not by reference, so two separately boxed 500s are
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(packageName, o.packageName)
                && Internal.equals(versionCode, o.versionCode)
                && Internal.equals(buildNumber, o.buildNumber)
                && Internal.equals(channelId, o.channelId)
                && Internal.equals(platformBrand, o.platformBrand)
                && Internal.equals(platformOsVersion, o.platformOsVersion)
                && Internal.equals(platformAndroidVersion, o.platformAndroidVersion)
                && Internal.equals(model, o.model)
                && Internal.equals(regionCode, o.regionCode)
                && Internal.equals(adgModel, o.adgModel)
                && Internal.equals(preview, o.preview)
                && Internal.equals(versionName, o.versionName)
                && Internal.equals(resolutionWidth, o.resolutionWidth)
                && Internal.equals(resolutionHeight, o.resolutionHeight)
                && Internal.equals(imei, o.imei);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message, where 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on each call, with the same answer each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (packageName != null ? packageName.hashCode() : 0);
            // An Integer's hash is its int value, so a versionCode of 5 turns a running result r
            // into r * 37 + 5. Arithmetic overflow wraps silently, which is fine for a hash.
            result = result * 37 + (versionCode != null ? versionCode.hashCode() : 0);
            result = result * 37 + (buildNumber != null ? buildNumber.hashCode() : 0);
            result = result * 37 + (channelId != null ? channelId.hashCode() : 0);
            result = result * 37 + (platformBrand != null ? platformBrand.hashCode() : 0);
            result = result * 37 + (platformOsVersion != null ? platformOsVersion.hashCode() : 0);
            result = result * 37 + (platformAndroidVersion != null ? platformAndroidVersion.hashCode() : 0);
            result = result * 37 + (model != null ? model.hashCode() : 0);
            result = result * 37 + (regionCode != null ? regionCode.hashCode() : 0);
            result = result * 37 + (adgModel != null ? adgModel.hashCode() : 0);
            result = result * 37 + (preview != null ? preview.hashCode() : 0);
            result = result * 37 + (versionName != null ? versionName.hashCode() : 0);
            result = result * 37 + (resolutionWidth != null ? resolutionWidth.hashCode() : 0);
            result = result * 37 + (resolutionHeight != null ? resolutionHeight.hashCode() : 0);
            result = result * 37 + (imei != null ? imei.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator. Integers print in decimal,
        // so versionCode 12 appears as ", version_code=12".
        StringBuilder builder = new StringBuilder();
        if (packageName != null) {
            builder.append(", package_name=").append(packageName);
        }
        if (versionCode != null) {
            builder.append(", version_code=").append(versionCode);
        }
        if (buildNumber != null) {
            builder.append(", build_number=").append(buildNumber);
        }
        if (channelId != null) {
            builder.append(", channel_id=").append(channelId);
        }
        if (platformBrand != null) {
            builder.append(", platform_brand=").append(platformBrand);
        }
        if (platformOsVersion != null) {
            builder.append(", platform_os_version=").append(platformOsVersion);
        }
        if (platformAndroidVersion != null) {
            builder.append(", platform_android_version=").append(platformAndroidVersion);
        }
        if (model != null) {
            builder.append(", model=").append(model);
        }
        if (regionCode != null) {
            builder.append(", region_code=").append(regionCode);
        }
        if (adgModel != null) {
            builder.append(", adg_model=").append(adgModel);
        }
        if (preview != null) {
            builder.append(", preview=").append(preview);
        }
        if (versionName != null) {
            builder.append(", version_name=").append(versionName);
        }
        if (resolutionWidth != null) {
            builder.append(", resolution_width=").append(resolutionWidth);
        }
        if (resolutionHeight != null) {
            builder.append(", resolution_height=").append(resolutionHeight);
        }
        if (imei != null) {
            builder.append(", imei=").append(imei);
        }
        // Replacing the first two characters swaps the leading ", " for the class name and brace.
        // With every field null the builder is empty, replace clamps to length 0, and the result
        // is "SystemCondition{}".
        return builder.replace(0, 2, "SystemCondition{").append('}').toString();
    }

    /**
     * Codec for the message as a length-delimited protobuf type. encodedSize must equal the byte
     * count encode produces, so any field added to one must be added to the other and to decode.
     */
    public static final class SystemConditionAdapter extends ProtoAdapter<SystemCondition> {
        public SystemConditionAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SystemCondition.class);
        }

        @Override
        public int encodedSize(final SystemCondition value) {
            // Adds up each non-null field's key, value and, for strings, its length prefix, then
            // the raw unknown bytes. Every tag here is 15 or lower, so each key takes one byte.
            int ret = 0;
            ret += value.packageName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.packageName) : 0;
            // INT32 values are varints. versionCode 300 under tag 2 costs 1 key byte plus 2 value
            // bytes, 3 in all. A negative value is sign-extended to 10 value bytes, so -1 costs
            // 11.
            ret += value.versionCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.versionCode) : 0;
            ret += value.buildNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.buildNumber) : 0;
            ret += value.channelId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channelId) : 0;
            ret += value.platformBrand != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.platformBrand) : 0;
            ret += value.platformOsVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.platformOsVersion) : 0;
            ret += value.platformAndroidVersion != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.platformAndroidVersion) : 0;
            ret += value.model != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.model) : 0;
            ret += value.regionCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.regionCode) : 0;
            ret += value.adgModel != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.adgModel) : 0;
            ret += value.preview != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.preview) : 0;
            ret += value.versionName != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.versionName) : 0;
            ret += value.resolutionWidth != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.resolutionWidth) : 0;
            ret += value.resolutionHeight != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.resolutionHeight) : 0;
            // A string's cost is key, length varint and UTF-8 bytes. For example, imei "abc" under
            // tag 15 costs 1 + 1 + 3 = 5.
            ret += value.imei != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.imei) : 0;
            ret += value.unknownFields().size();
            return ret;
        }

        @Override
        public void encode(final ProtoWriter writer, final SystemCondition value)
                throws IOException {
            // Fields are written in ascending tag order, each only when non-null. An empty string
            // or a 0 is still written.
            if (value.packageName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.packageName);
            }
            if (value.versionCode != null) {
                // Negative integers are written as 10-byte varints, matching the size counted in
                // encodedSize.
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.versionCode);
            }
            if (value.buildNumber != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.buildNumber);
            }
            if (value.channelId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channelId);
            }
            if (value.platformBrand != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.platformBrand);
            }
            if (value.platformOsVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.platformOsVersion);
            }
            if (value.platformAndroidVersion != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.platformAndroidVersion);
            }
            if (value.model != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.model);
            }
            if (value.regionCode != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.regionCode);
            }
            if (value.adgModel != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.adgModel);
            }
            if (value.preview != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.preview);
            }
            if (value.versionName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.versionName);
            }
            if (value.resolutionWidth != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.resolutionWidth);
            }
            if (value.resolutionHeight != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.resolutionHeight);
            }
            if (value.imei != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.imei);
            }
            // Unknown bytes already hold their own tags and values, so they are appended unchanged
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SystemCondition redact(SystemCondition value) {
            // Returns the given instance itself with no field cleared.
            return value;
        }

        @Override
        public SystemCondition decode(final ProtoReader reader)
                throws IOException {
            SystemCondition.Builder builder = new SystemCondition.Builder();
            // beginMessage and endMessage bracket the read so the reader stops at this message's
            // length limit. The token ties the end call to this message.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 when this message's bytes are used up. If a tag appears
                // twice, the later value replaces the earlier one in the builder.
                int tag = reader.nextTag();
                switch (tag) {
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    case 1:
                        builder.packageName = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 2:
                        // Reads a varint and keeps its low 32 bits, so a 10-byte encoding of -1
                        // decodes back to -1.
                        builder.versionCode = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 3:
                        builder.buildNumber = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 4:
                        builder.channelId = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 5:
                        builder.platformBrand = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 6:
                        builder.platformOsVersion = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 7:
                        builder.platformAndroidVersion = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 8:
                        builder.model = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 9:
                        builder.regionCode = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 10:
                        builder.adgModel = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 11:
                        builder.preview = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 12:
                        builder.versionName = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 13:
                        builder.resolutionWidth = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 14:
                        builder.resolutionHeight = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 15:
                        builder.imei = ProtoAdapter.STRING.decode(reader);
                        break;
                    default:
                        // unrecognised tags are kept as unknown fields
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Peeking the wire type lets the matching raw adapter consume exactly this
                        // field's bytes, leaving the reader at the next tag.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }
    }

    /**
     * Mutable holder whose public fields decode fills directly. Setters return this for chaining,
     * none checks its argument, and unset fields stay null.
     */
    public static final class Builder extends Message.Builder<SystemCondition, SystemCondition.Builder> {
        public String packageName;

        public Integer versionCode;

        public String buildNumber;

        public String channelId;

        public String platformBrand;

        public String platformOsVersion;

        public Integer platformAndroidVersion;

        public String model;

        public String regionCode;

        public Integer adgModel;

        public Integer preview;

        public String versionName;

        public Integer resolutionWidth;

        public Integer resolutionHeight;

        public String imei;

        /**
         * Passing null clears a previously set value, and that field is then left out when
         * encoding.
         */
        public SystemCondition.Builder setAdgModel(final Integer adgModel) {
            this.adgModel = adgModel;
            return this;
        }

        public SystemCondition build() {
            // Arguments follow the constructor's parameter order, with versionCode second and imei
            // last, and buildUnknownFields supplies any unknown bytes collected on this builder.
            // Any field added to the message must be inserted at the same position here.
            return new SystemCondition(packageName, versionCode, buildNumber, channelId, platformBrand, platformOsVersion, platformAndroidVersion, model, regionCode, adgModel, preview, versionName, resolutionWidth, resolutionHeight, imei, super.buildUnknownFields());
        }

        public SystemCondition.Builder setBuildNumber(final String buildNumber) {
            this.buildNumber = buildNumber;
            return this;
        }

        public SystemCondition.Builder setChannelId(final String channelId) {
            this.channelId = channelId;
            return this;
        }

        public SystemCondition.Builder setImei(final String imei) {
            this.imei = imei;
            return this;
        }

        public SystemCondition.Builder setModel(final String model) {
            this.model = model;
            return this;
        }

        public SystemCondition.Builder setPackageName(final String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * Accepts any int, including negatives, which encode to 10-byte varints.
         */
        public SystemCondition.Builder setPlatformAndroidVersion(final Integer platformAndroidVersion) {
            this.platformAndroidVersion = platformAndroidVersion;
            return this;
        }

        public SystemCondition.Builder setPlatformBrand(final String platformBrand) {
            this.platformBrand = platformBrand;
            return this;
        }

        public SystemCondition.Builder setPlatformOsVersion(final String platformOsVersion) {
            this.platformOsVersion = platformOsVersion;
            return this;
        }

        public SystemCondition.Builder setPreview(final Integer preview) {
            this.preview = preview;
            return this;
        }

        public SystemCondition.Builder setRegionCode(final String regionCode) {
            this.regionCode = regionCode;
            return this;
        }

        /**
         * Height and width are independent: setting one does not touch the other, and either may
         * be left null.
         */
        public SystemCondition.Builder setResolutionHeight(final Integer resolutionHeight) {
            this.resolutionHeight = resolutionHeight;
            return this;
        }

        public SystemCondition.Builder setResolutionWidth(final Integer resolutionWidth) {
            this.resolutionWidth = resolutionWidth;
            return this;
        }

        /**
         * An explicit 0 is kept and encoded, unlike leaving the field null.
         */
        public SystemCondition.Builder setVersionCode(final Integer versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /**
         * Stored as given. An empty string is still written to the wire, while null is omitted.
         */
        public SystemCondition.Builder setVersionName(final String versionName) {
            this.versionName = versionName;
            return this;
        }
    }
}
