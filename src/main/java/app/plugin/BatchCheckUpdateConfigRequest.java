/*
 * Holds a batch request made of a list of CheckUpdateConfigRequest entries and one optional
 * CommonSystemCondition, and converts it to and from protobuf wire format with the Wire library.
 * Builder collects the fields, and build() turns them into an immutable message. Adapter.decode
 * fills a Builder tag by tag and then calls build(). Adapter.encode writes tag 1 entries, an
 * optional tag 2 field and then any unknown bytes, so a decoded message that is encoded again
 * keeps tags this type does not recognise.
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

public final class BatchCheckUpdateConfigRequest extends Message<BatchCheckUpdateConfigRequest, BatchCheckUpdateConfigRequest.Builder> {
    /**
     * One shared adapter, passed to the Message base class by every instance; all decoding and
     * encoding of this type goes through it.
     */
    public static final ProtoAdapter<BatchCheckUpdateConfigRequest> ADAPTER = new Adapter();
    public final List<CheckUpdateConfigRequest> product;
    public final CommonSystemCondition commonSystemCondition;

    public BatchCheckUpdateConfigRequest(List<CheckUpdateConfigRequest> product, CommonSystemCondition commonSystemCondition, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf gives the message its own unmodifiable list, so entries a
        // builder adds after build() do not reach this instance.
        this.product = Internal.immutableCopyOf("product", product);
        this.commonSystemCondition = commonSystemCondition;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.commonSystemCondition = commonSystemCondition;
        // The builder gets a mutable copy, so edits made through it leave this message's list as
        // it was.
        builder.product = Internal.copyOf("product", product);
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BatchCheckUpdateConfigRequest)) {
            return false;
        }
        BatchCheckUpdateConfigRequest batchCheckUpdateConfigRequest = (BatchCheckUpdateConfigRequest) other;
        // True only when unknown fields, the product list and the condition all match; because
        // unknown bytes are compared too, two messages with the same known fields but different
        // unrecognised tags are unequal.
        return !unknownFields().equals(batchCheckUpdateConfigRequest.unknownFields()) || !product.equals(batchCheckUpdateConfigRequest.product) || !Internal.equals(commonSystemCondition, batchCheckUpdateConfigRequest.commonSystemCondition) ? false : true;
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, where 0 means not yet computed; a
        // result that is itself 0 is simply recomputed on each call.
        int hash = hashCode;
        if (hash == 0) {
            // Each part is folded in with factor 37: with an unknown-fields hash of 1, a product
            // hash of 2 and no condition, the result is (1*37+2)*37+0 = 1443.
            hash = (((unknownFields().hashCode() * 37) + product.hashCode()) * 37) + (commonSystemCondition != null ? commonSystemCondition.hashCode() : 0);
            hashCode = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        // Only a non-empty list or a non-null condition is appended; with neither, the buffer is
        // empty, replace clamps its end to 0 and the text becomes BatchCheckUpdateConfigRequest{}.
        StringBuilder stringBuilder = new StringBuilder();
        if (!product.isEmpty()) {
            stringBuilder.append(", product=");
            stringBuilder.append(product);
        }
        if (commonSystemCondition != null) {
            stringBuilder.append(", common_system_condition=");
            stringBuilder.append(commonSystemCondition);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "BatchCheckUpdateConfigRequest{").append('}').toString();
    }

    public static final class Adapter extends ProtoAdapter<BatchCheckUpdateConfigRequest> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchCheckUpdateConfigRequest.class);
        }

        @Override
        public BatchCheckUpdateConfigRequest redact(BatchCheckUpdateConfigRequest value) {
            // Returns the same instance unchanged; no field of this message is cleared.
            return value;
        }

        @Override
        public BatchCheckUpdateConfigRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bytes of this message are used up, which ends the
                // loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            // A later tag 2 replaces an earlier one, so the last condition on the
                            // wire is the one kept.
                            builder.setCommonSystemCondition(CommonSystemCondition.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Tag 1 is repeated: each occurrence appends one decoded entry, so the list
                    // keeps wire order.
                    builder.product.add(CheckUpdateConfigRequest.ADAPTER.decode(reader));
                }
            }
            // This must close the nested region opened by reader.beginMessage() with the same token, or later
            // fields of an enclosing message would be read from the wrong position.
            reader.endMessageAndGetUnknownFields(token);
            return builder.build();
        }

        @Override
        public int encodedSize(BatchCheckUpdateConfigRequest batchCheckUpdateConfigRequest) {
            // Must equal the byte count encode writes: all tag 1 entries, tag 2 only when
            // non-null, plus the raw unknown bytes; an empty product list adds 0.
            return CheckUpdateConfigRequest.ADAPTER.asRepeated().encodedSizeWithTag(1, batchCheckUpdateConfigRequest.product) + (batchCheckUpdateConfigRequest.commonSystemCondition != null ? CommonSystemCondition.ADAPTER.encodedSizeWithTag(2, batchCheckUpdateConfigRequest.commonSystemCondition) : 0) + batchCheckUpdateConfigRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BatchCheckUpdateConfigRequest batchCheckUpdateConfigRequest) throws IOException {
            // Fields go out in tag order, and the unknown bytes are appended last so they survive
            // a decode and encode round trip.
            CheckUpdateConfigRequest.ADAPTER.asRepeated().encodeWithTag(writer, 1, batchCheckUpdateConfigRequest.product);
            if (batchCheckUpdateConfigRequest.commonSystemCondition != null) {
                CommonSystemCondition.ADAPTER.encodeWithTag(writer, 2, batchCheckUpdateConfigRequest.commonSystemCondition);
            }
            writer.writeBytes(batchCheckUpdateConfigRequest.unknownFields());
        }
    }

    public static final class Builder extends Message.Builder<BatchCheckUpdateConfigRequest, Builder> {
        public CommonSystemCondition commonSystemCondition;
        public List<CheckUpdateConfigRequest> product = Internal.newMutableList();

        public BatchCheckUpdateConfigRequest build() {
            // super.buildUnknownFields() supplies the bytes that addUnknownField gathered during
            // decoding.
            return new BatchCheckUpdateConfigRequest(product, commonSystemCondition, super.buildUnknownFields());
        }

        public Builder setCommonSystemCondition(CommonSystemCondition commonSystemCondition) {
            this.commonSystemCondition = commonSystemCondition;
            return this;
        }
    }
}
