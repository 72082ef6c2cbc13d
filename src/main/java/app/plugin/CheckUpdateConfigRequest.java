/*
 * Describes one product's update check: a list of CheckUpdateConfigItem entries, a product id, an
 * optional SystemCondition, a string-to-string map of custom parameters, a request id and a
 * product version. It converts these to and from protobuf wire format with the Wire library.
 * Adapter.decode fills a Builder through an if-else chain over tags 1 to 6, appending list entries
 * and merging map entries as they arrive, and build() turns the Builder into an immutable message.
 * encodedSize and encode walk the same six fields in tag order, append unknown bytes, and rely on
 * the shared customParamsAdapter for the map.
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
import java.util.Map;

public final class CheckUpdateConfigRequest extends Message<CheckUpdateConfigRequest, CheckUpdateConfigRequest.Builder> {
    public static final ProtoAdapter<CheckUpdateConfigRequest> ADAPTER = new Adapter();
    public static final Integer DEFAULT_PRODUCT_VERSION = Integer.valueOf(0);
    public final List<CheckUpdateConfigItem> item;
    public final String productId;
    public final SystemCondition systemCondition;
    /**
     * equals, hashCode and toString call this map directly without a null check.
     */
    public final Map<String, String> customParams;
    public final String reqId;
    public final Integer productVersion;

    public CheckUpdateConfigRequest(List<CheckUpdateConfigItem> item, String productId, SystemCondition systemCondition, Map<String, String> customParams, String reqId, Integer productVersion, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item = Internal.immutableCopyOf("item", item);
        this.productId = productId;
        this.systemCondition = systemCondition;
        // The map is stored as an unmodifiable copy, the same as item, so the message's map cannot
        // change after build().
        this.customParams = Internal.immutableCopyOf("custom_params", customParams);
        this.reqId = reqId;
        this.productVersion = productVersion;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.productId = productId;
        builder.systemCondition = systemCondition;
        builder.reqId = reqId;
        builder.productVersion = productVersion;
        builder.item = Internal.copyOf("item", item);
        // Both collections are handed to the builder as mutable copies, so editing the builder
        // leaves this message unchanged.
        builder.customParams = Internal.copyOf("custom_params", customParams);
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CheckUpdateConfigRequest)) {
            return false;
        }
        CheckUpdateConfigRequest that = (CheckUpdateConfigRequest) object;
        // True only when all seven parts match; map equality ignores entry order, so maps built in
        // different orders with the same pairs compare equal.
        return !unknownFields().equals(that.unknownFields()) || !item.equals(that.item) || !Internal.equals(productId, that.productId) || !Internal.equals(systemCondition, that.systemCondition) || !customParams.equals(that.customParams) || !Internal.equals(reqId, that.reqId) || !Internal.equals(productVersion, that.productVersion) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            // The fold is split over several statements but keeps one rule: multiply by 37, then
            // add the next field's hash, or 0 for a null field. With an unknown-fields hash of 1,
            // an item hash of 0 and a null productId, this line gives (1*37+0)*37+0 = 1369.
            hash = (((unknownFields().hashCode() * 37) + item.hashCode()) * 37) + (productId != null ? productId.hashCode() : 0);
            hash = (hash * 37) + (systemCondition != null ? systemCondition.hashCode() : 0);
            hash = (hash * 37) + customParams.hashCode();
            hash = (hash * 37) + (reqId != null ? reqId.hashCode() : 0);
            Integer num = productVersion;
            hash = (hash * 37) + (num != null ? num.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!item.isEmpty()) {
            stringBuilder.append(", item=");
            stringBuilder.append(item);
        }
        if (productId != null) {
            stringBuilder.append(", product_id=");
            stringBuilder.append(productId);
        }
        if (systemCondition != null) {
            stringBuilder.append(", system_condition=");
            stringBuilder.append(systemCondition);
        }
        // An empty map is left out, like an empty item list.
        if (!customParams.isEmpty()) {
            stringBuilder.append(", custom_params=");
            stringBuilder.append(customParams);
        }
        if (reqId != null) {
            stringBuilder.append(", req_id=");
            stringBuilder.append(reqId);
        }
        if (productVersion != null) {
            stringBuilder.append(", product_version=");
            stringBuilder.append(productVersion);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "CheckUpdateConfigRequest{").append('}').toString();
    }

    public static final class Adapter extends ProtoAdapter<CheckUpdateConfigRequest> {
        /**
         * Built once per adapter and reused by decode, encodedSize and encode; it treats each map
         * entry as a STRING key with a STRING value.
         */
        public final ProtoAdapter<Map<String, String>> customParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUpdateConfigRequest.class);
        }

        @Override
        public CheckUpdateConfigRequest redact(CheckUpdateConfigRequest value) {
            return value;
        }

        @Override
        public CheckUpdateConfigRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    // Tag 1 is repeated: each occurrence appends one item in wire order.
                    builder.item.add(CheckUpdateConfigItem.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.setProductId(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.setSystemCondition(SystemCondition.ADAPTER.decode(reader));
                } else if (tag == 4) {
                    // Each tag 4 record decodes to a map that putAll merges into the builder, so a
                    // key that appears again replaces its earlier value.
                    builder.customParams.putAll(this.customParamsAdapter.decode(reader));
                } else if (tag == 5) {
                    builder.setReqId(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 6) {
                    // Unknown tags are kept as unknown fields.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Reached for any tag outside 1 to 6; because the test is tag != 6, tag 6
                    // skips this branch and reaches the final else.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Tag 6 is read as INT32, and a repeat overwrites the earlier value.
                    builder.setProductVersion(ProtoAdapter.INT32.decode(reader));
                }
            }
            // This ends the region opened by reader.beginMessage(); it pairs with that token.
            reader.endMessageAndGetUnknownFields(token);
            return builder.build();
        }

        @Override
        public int encodedSize(CheckUpdateConfigRequest checkUpdateConfigRequest) {
            int size = CheckUpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, checkUpdateConfigRequest.item);
            size += checkUpdateConfigRequest.productId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, checkUpdateConfigRequest.productId) : 0;
            size += checkUpdateConfigRequest.systemCondition != null ? SystemCondition.ADAPTER.encodedSizeWithTag(3, checkUpdateConfigRequest.systemCondition) : 0;
            // The map is sized with no null check, unlike the single fields; an empty map adds 0
            // bytes, and encode writes nothing for it either.
            size += this.customParamsAdapter.encodedSizeWithTag(4, checkUpdateConfigRequest.customParams);
            size += checkUpdateConfigRequest.reqId != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, checkUpdateConfigRequest.reqId) : 0;
            size += checkUpdateConfigRequest.productVersion != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, checkUpdateConfigRequest.productVersion) : 0;
            return size + checkUpdateConfigRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUpdateConfigRequest checkUpdateConfigRequest) throws IOException {
            // Fields are written in tag order 1 to 6, with unknown bytes appended last.
            CheckUpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, checkUpdateConfigRequest.item);
            if (checkUpdateConfigRequest.productId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, checkUpdateConfigRequest.productId);
            }
            if (checkUpdateConfigRequest.systemCondition != null) {
                SystemCondition.ADAPTER.encodeWithTag(writer, 3, checkUpdateConfigRequest.systemCondition);
            }
            // Each map entry goes out as its own tag 4 record, matching the way decode merges them
            // back one by one.
            this.customParamsAdapter.encodeWithTag(writer, 4, checkUpdateConfigRequest.customParams);
            if (checkUpdateConfigRequest.reqId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, checkUpdateConfigRequest.reqId);
            }
            if (checkUpdateConfigRequest.productVersion != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, checkUpdateConfigRequest.productVersion);
            }
            writer.writeBytes(checkUpdateConfigRequest.unknownFields());
        }
    }

    public static final class Builder extends Message.Builder<CheckUpdateConfigRequest, Builder> {
        public String productId;
        public SystemCondition systemCondition;
        public String reqId;
        public Integer productVersion;
        public List<CheckUpdateConfigItem> item = Internal.newMutableList();
        /**
         * Starts as an empty mutable map so decode can merge entries into it without a setter.
         */
        public Map<String, String> customParams = Internal.newMutableMap();

        public CheckUpdateConfigRequest build() {
            // The collected unknown bytes go in as the last argument, after the six fields in
            // constructor order.
            return new CheckUpdateConfigRequest(item, productId, systemCondition, customParams, reqId, productVersion, super.buildUnknownFields());
        }

        public Builder setItem(List<CheckUpdateConfigItem> item) {
            // A null element is refused before the list is stored.
            Internal.checkElementsNotNull(item);
            // The builder now holds the caller's list object itself, so later builder.item.add
            // calls also change that list.
            this.item = item;
            return this;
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

        public Builder setSystemCondition(SystemCondition systemCondition) {
            this.systemCondition = systemCondition;
            return this;
        }
    }
}
