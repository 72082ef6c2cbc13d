/*
 * Holds the result for one product: a product id, a product version, a request id and a list of
 * UpdateConfigItem entries, and converts it to and from protobuf wire format with the Wire
 * library. Adapter.decode reads tags 1 to 4 into a Builder, keeps other tags as unknown fields,
 * and build() produces an immutable message. encodedSize and encode process the same fields in tag
 * order and then append the unknown bytes, so a message that is decoded and encoded again keeps
 * fields it did not recognise.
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
import java.util.List;

public final class CheckUpdateConfigResponse extends Message<CheckUpdateConfigResponse, CheckUpdateConfigResponse.Builder> {
    public static final ProtoAdapter<CheckUpdateConfigResponse> ADAPTER = new Adapter();
    /**
     * Holds 0 as the productVersion default; a decode without tag 2 leaves the field null.
     */
    public static final Integer DEFAULT_PRODUCT_VERSION = Integer.valueOf(0);
    public final String productId;
    public final Integer productVersion;
    public final String reqId;
    public final List<UpdateConfigItem> item;

    public CheckUpdateConfigResponse(String productId, Integer productVersion, String reqId, List<UpdateConfigItem> item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.productId = productId;
        this.productVersion = productVersion;
        this.reqId = reqId;
        // The item list is stored as an unmodifiable copy, so later edits to a builder's list do
        // not reach this message.
        this.item = Internal.immutableCopyOf("item", item);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.productId = productId;
        builder.productVersion = productVersion;
        builder.reqId = reqId;
        // The builder receives a mutable copy, so changing it does not alter this message.
        builder.item = Internal.copyOf("item", item);
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CheckUpdateConfigResponse)) {
            return false;
        }
        CheckUpdateConfigResponse checkUpdateConfigResponse = (CheckUpdateConfigResponse) other;
        // True only when unknown fields, productId, productVersion, reqId and the item list all
        // match, checked in that order.
        return !unknownFields().equals(checkUpdateConfigResponse.unknownFields()) || !Internal.equals(productId, checkUpdateConfigResponse.productId) || !Internal.equals(productVersion, checkUpdateConfigResponse.productVersion) || !Internal.equals(reqId, checkUpdateConfigResponse.reqId) || !item.equals(checkUpdateConfigResponse.item) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            // The first four parts are folded and multiplied by 37 here, and item's hash is added
            // on the next line. With an unknown-fields hash of 1, a null productId, version 2, a
            // null reqId and an item hash of 5, the result is ((1*37+0)*37+2)*37+0 = 50727, times
            // 37 = 1876899, plus 5 = 1876904.
            hash = ((((((unknownFields().hashCode() * 37) + (productId != null ? productId.hashCode() : 0)) * 37) + (productVersion != null ? productVersion.hashCode() : 0)) * 37) + (reqId != null ? reqId.hashCode() : 0)) * 37;
            hash += item.hashCode();
            hashCode = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (productId != null) {
            stringBuilder.append(", product_id=");
            stringBuilder.append(productId);
        }
        if (productVersion != null) {
            stringBuilder.append(", product_version=");
            stringBuilder.append(productVersion);
        }
        if (reqId != null) {
            stringBuilder.append(", req_id=");
            stringBuilder.append(reqId);
        }
        // The list is printed with its own toString, and only when it is non-empty.
        if (!item.isEmpty()) {
            stringBuilder.append(", item=");
            stringBuilder.append(item);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "CheckUpdateConfigResponse{").append('}').toString();
    }

    public static final class Adapter extends ProtoAdapter<CheckUpdateConfigResponse> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUpdateConfigResponse.class);
        }

        @Override
        public CheckUpdateConfigResponse redact(CheckUpdateConfigResponse value) {
            // Returns the value unchanged; no field is cleared.
            return value;
        }

        @Override
        public CheckUpdateConfigResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            // Tag 2 is read as INT32; a repeat overwrites the earlier value.
                            builder.setProductVersion(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.setReqId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // Tag 4 is repeated: each occurrence appends one entry in wire order.
                            builder.item.add(UpdateConfigItem.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Tag 1 is the product id string; the last occurrence wins.
                    builder.setProductId(ProtoAdapter.STRING.decode(reader));
                }
            }
            // This closes the nested message with the matching token from reader.beginMessage().
            reader.endMessageAndGetUnknownFields(token);
            return builder.build();
        }

        @Override
        public int encodedSize(CheckUpdateConfigResponse checkUpdateConfigResponse) {
            // Single fields count only when non-null, and the repeated item list adds nothing when
            // empty, matching what encode writes.
            int size = checkUpdateConfigResponse.productId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, checkUpdateConfigResponse.productId) : 0;
            size += checkUpdateConfigResponse.productVersion != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, checkUpdateConfigResponse.productVersion) : 0;
            size += checkUpdateConfigResponse.reqId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, checkUpdateConfigResponse.reqId) : 0;
            return size + UpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(4, checkUpdateConfigResponse.item) + checkUpdateConfigResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUpdateConfigResponse checkUpdateConfigResponse) throws IOException {
            // Fields are written in tag order 1 to 4, with unknown bytes last.
            if (checkUpdateConfigResponse.productId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, checkUpdateConfigResponse.productId);
            }
            if (checkUpdateConfigResponse.productVersion != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, checkUpdateConfigResponse.productVersion);
            }
            if (checkUpdateConfigResponse.reqId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, checkUpdateConfigResponse.reqId);
            }
            // One tag 4 record is written per list element, in list order.
            UpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, checkUpdateConfigResponse.item);
            writer.writeBytes(checkUpdateConfigResponse.unknownFields());
        }
    }

    public static final class Builder extends Message.Builder<CheckUpdateConfigResponse, Builder> {
        public String productId;
        public Integer productVersion;
        public String reqId;
        public List<UpdateConfigItem> item = Internal.newMutableList();

        public CheckUpdateConfigResponse build() {
            // The unknown bytes gathered during decoding are passed after the four fields, in
            // constructor order.
            return new CheckUpdateConfigResponse(productId, productVersion, reqId, item, super.buildUnknownFields());
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setProductVersion(Integer productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        public Builder setReqId(String reqId) {
            this.reqId = reqId;
            return this;
        }
    }
}
