/*
 * Holds a batch response with an error code, a message text, a request id and a list of
 * CheckUpdateConfigResponse entries, and converts it to and from protobuf wire format with the
 * Wire library. Adapter.decode fills a Builder tag by tag and build() turns it into an immutable
 * message. encodedSize and encode walk the same fields in tag order 1, 2, 3 and 5 and then append
 * the preserved unknown bytes. These two methods must stay in step, because the size one reports
 * has to match the bytes the other writes.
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

public final class BatchCheckUpdateConfigResponse extends Message<BatchCheckUpdateConfigResponse, BatchCheckUpdateConfigResponse.Builder> {
    public static final ProtoAdapter<BatchCheckUpdateConfigResponse> ADAPTER = new Adapter();
    /**
     * Holds 0 as the errorCode default; decoding without tag 1 leaves errorCode null, which encode
     * then skips.
     */
    public static final Integer DEFAULT_ERROR_CODE = Integer.valueOf(0);
    public final Integer errorCode;
    public final String msg;
    public final String reqId;
    public final List<CheckUpdateConfigResponse> product;

    public BatchCheckUpdateConfigResponse(Integer errorCode, String msg, String reqId, List<CheckUpdateConfigResponse> product, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.errorCode = errorCode;
        this.msg = msg;
        this.reqId = reqId;
        // The product list is stored as an unmodifiable copy, so later changes to a builder's list
        // do not reach this message.
        this.product = Internal.immutableCopyOf("product", product);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errorCode = errorCode;
        builder.msg = msg;
        builder.reqId = reqId;
        // The builder gets a mutable copy of the list, leaving this message unchanged when the
        // builder is edited.
        builder.product = Internal.copyOf("product", product);
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BatchCheckUpdateConfigResponse)) {
            return false;
        }
        BatchCheckUpdateConfigResponse batchCheckUpdateConfigResponse = (BatchCheckUpdateConfigResponse) other;
        // True only when unknown fields, errorCode, msg, reqId and the product list all match,
        // checked in that order and stopping at the first difference.
        return !unknownFields().equals(batchCheckUpdateConfigResponse.unknownFields()) || !Internal.equals(errorCode, batchCheckUpdateConfigResponse.errorCode) || !Internal.equals(msg, batchCheckUpdateConfigResponse.msg) || !Internal.equals(reqId, batchCheckUpdateConfigResponse.reqId) || !product.equals(batchCheckUpdateConfigResponse.product) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = hashCode;
        if (hash == 0) {
            // A set errorCode of 0 and a null one add the same amount, since Integer 0 hashes to
            // 0, though equals still tells them apart; with an unknown-fields hash of 1, errorCode
            // 0, null texts and a product hash of 0 the result is 37^4 = 1874161.
            hash = (((((((unknownFields().hashCode() * 37) + (errorCode != null ? errorCode.hashCode() : 0)) * 37) + (msg != null ? msg.hashCode() : 0)) * 37) + (reqId != null ? reqId.hashCode() : 0)) * 37) + product.hashCode();
            hashCode = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // An errorCode of 0 is still printed, because only null is skipped.
        if (errorCode != null) {
            stringBuilder.append(", error_code=");
            stringBuilder.append(errorCode);
        }
        if (msg != null) {
            stringBuilder.append(", msg=");
            stringBuilder.append(msg);
        }
        if (reqId != null) {
            stringBuilder.append(", req_id=");
            stringBuilder.append(reqId);
        }
        if (!product.isEmpty()) {
            stringBuilder.append(", product=");
            stringBuilder.append(product);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "BatchCheckUpdateConfigResponse{").append('}').toString();
    }

    public static final class Adapter extends ProtoAdapter<BatchCheckUpdateConfigResponse> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchCheckUpdateConfigResponse.class);
        }

        @Override
        public BatchCheckUpdateConfigResponse redact(BatchCheckUpdateConfigResponse value) {
            // Returns the message unchanged; no field is cleared.
            return value;
        }

        @Override
        public BatchCheckUpdateConfigResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.setMsg(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setReqId(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Tag 4 has no case here, so it falls to default and is kept as an unknown
                        // field, while tag 5 appends one product entry per occurrence.
                        case 5:
                            builder.product.add(CheckUpdateConfigResponse.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Tag 1 is read as INT32; a second tag 1 overwrites the first.
                    builder.setErrorCode(ProtoAdapter.INT32.decode(reader));
                }
            }
            // This closes the message region with the token from reader.beginMessage(), and it must stay
            // paired with that call.
            reader.endMessageAndGetUnknownFields(token);
            return builder.build();
        }

        @Override
        public int encodedSize(BatchCheckUpdateConfigResponse batchCheckUpdateConfigResponse) {
            // Each single field counts only when non-null, matching the null checks in encode; an
            // empty product list adds nothing.
            int size = batchCheckUpdateConfigResponse.errorCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, batchCheckUpdateConfigResponse.errorCode) : 0;
            size += batchCheckUpdateConfigResponse.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, batchCheckUpdateConfigResponse.msg) : 0;
            size += batchCheckUpdateConfigResponse.reqId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, batchCheckUpdateConfigResponse.reqId) : 0;
            return size + CheckUpdateConfigResponse.ADAPTER.asRepeated().encodedSizeWithTag(5, batchCheckUpdateConfigResponse.product) + batchCheckUpdateConfigResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BatchCheckUpdateConfigResponse batchCheckUpdateConfigResponse) throws IOException {
            // Write order follows tag numbers 1, 2, 3, then 5, with unknown bytes last.
            if (batchCheckUpdateConfigResponse.errorCode != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, batchCheckUpdateConfigResponse.errorCode);
            }
            if (batchCheckUpdateConfigResponse.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, batchCheckUpdateConfigResponse.msg);
            }
            if (batchCheckUpdateConfigResponse.reqId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, batchCheckUpdateConfigResponse.reqId);
            }
            // One tag 5 record is written per element, in list order; an empty list writes
            // nothing.
            CheckUpdateConfigResponse.ADAPTER.asRepeated().encodeWithTag(writer, 5, batchCheckUpdateConfigResponse.product);
            writer.writeBytes(batchCheckUpdateConfigResponse.unknownFields());
        }
    }

    public static final class Builder extends Message.Builder<BatchCheckUpdateConfigResponse, Builder> {
        public Integer errorCode;
        public String msg;
        public String reqId;
        public List<CheckUpdateConfigResponse> product = Internal.newMutableList();

        public BatchCheckUpdateConfigResponse build() {
            // Arguments follow the constructor's parameter order, with the unknown bytes collected
            // during decoding passed last.
            return new BatchCheckUpdateConfigResponse(errorCode, msg, reqId, product, super.buildUnknownFields());
        }

        public Builder setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setReqId(String reqId) {
            this.reqId = reqId;
            return this;
        }
    }
}
