package app.plugin;

import java.io.IOException;
import java.util.List;

/**
 * Immutable message holding a batch of per-product update-config requests plus one shared system
 * condition; it is built through Builder and read and written through ADAPTER.
 */
public final class BatchCheckUpdateConfigRequest extends wb.b_2<BatchCheckUpdateConfigRequest, BatchCheckUpdateConfigRequest.Builder> {
    public static final wb.d_2<BatchCheckUpdateConfigRequest> ADAPTER = new Adapter();
    public final List<CheckUpdateConfigRequest> product;
    public final CommonSystemCondition commonSystemCondition;

    public BatchCheckUpdateConfigRequest(List<CheckUpdateConfigRequest> product, CommonSystemCondition commonSystemCondition, ne.g_2 unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is wrapped under the name "product", so equals, hashCode and toString can call
        // it directly and an empty batch stays an empty list rather than null.
        this.product = xb.b_2.c("product", product);
        this.commonSystemCondition = commonSystemCondition;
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
        // Unknown fields take part in equality, so two requests that differ only in unread tags
        // are not equal.
        return !a().equals(batchCheckUpdateConfigRequest.a()) || !product.equals(batchCheckUpdateConfigRequest.product) || !xb.b_2.b(commonSystemCondition, batchCheckUpdateConfigRequest.commonSystemCondition) ? false : true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in d, and zero means "not computed yet", so a message whose hash
        // really is zero is simply recomputed each time.
        int hash = d;
        if (hash == 0) {
            // Fields are mixed in declaration order with factor 37, and an absent condition counts
            // as 0.
            hash = (((a().hashCode() * 37) + product.hashCode()) * 37) + (commonSystemCondition != null ? commonSystemCondition.hashCode() : 0);
            d = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Empty lists and null fields are left out, so a message with no fields prints the type
        // name and braces only.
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

    public static final class Adapter extends wb.d_2<BatchCheckUpdateConfigRequest> {
        public Adapter() {
            super(wb.a_2.LENGTH_DELIMITED, BatchCheckUpdateConfigRequest.class);
        }

        @Override
        public BatchCheckUpdateConfigRequest d(wb.e_2 reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.c();
            while (true) {
                int tag = reader.f();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.setCommonSystemCondition(CommonSystemCondition.ADAPTER.d(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            wb.a_2 fieldEncoding = reader.g();
                            builder.a(tag, fieldEncoding, fieldEncoding.a().d(reader));
                            break;
                    }
                } else {
                    builder.product.add(CheckUpdateConfigRequest.ADAPTER.d(reader));
                }
            }
            // This must close the nested region opened by reader.c() with the same token, or later
            // fields of an enclosing message would be read from the wrong position.
            reader.d(token);
            return builder.c();
        }

        @Override
        public int j(BatchCheckUpdateConfigRequest batchCheckUpdateConfigRequest) {
            // This size must match what g writes field for field, including unknown fields, or a
            // length prefix computed from it would be wrong.
            return CheckUpdateConfigRequest.ADAPTER.a().k(1, batchCheckUpdateConfigRequest.product) + (batchCheckUpdateConfigRequest.commonSystemCondition != null ? CommonSystemCondition.ADAPTER.k(2, batchCheckUpdateConfigRequest.commonSystemCondition) : 0) + batchCheckUpdateConfigRequest.a().t();
        }

        @Override
        public void g(wb.f_2 writer, BatchCheckUpdateConfigRequest batchCheckUpdateConfigRequest) {
            // The repeated field is written even when empty, since the repeated adapter emits
            // nothing for an empty list.
            CheckUpdateConfigRequest.ADAPTER.a().i(writer, 1, batchCheckUpdateConfigRequest.product);
            if (batchCheckUpdateConfigRequest.commonSystemCondition != null) {
                CommonSystemCondition.ADAPTER.i(writer, 2, batchCheckUpdateConfigRequest.commonSystemCondition);
            }
            // Unknown fields are written last, after the known tags.
            writer.k(batchCheckUpdateConfigRequest.a());
        }
    }

    public static final class Builder extends wb.b_2.a_2<BatchCheckUpdateConfigRequest, Builder> {
        public CommonSystemCondition commonSystemCondition;
        /**
         * Decoding appends straight into this list, so it has to start as a mutable empty list.
         */
        public List<CheckUpdateConfigRequest> product = xb.b_2.e();

        public BatchCheckUpdateConfigRequest c() {
            return new BatchCheckUpdateConfigRequest(product, commonSystemCondition, super.b());
        }

        public Builder setCommonSystemCondition(CommonSystemCondition commonSystemCondition) {
            this.commonSystemCondition = commonSystemCondition;
            return this;
        }
    }
}
