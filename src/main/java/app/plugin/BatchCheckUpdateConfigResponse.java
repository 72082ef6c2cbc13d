package app.plugin;

import java.io.IOException;
import java.util.List;

/**
 * Immutable message answering a batch request: an error code, a message, a request id and one
 * response per product.
 */
public final class BatchCheckUpdateConfigResponse extends wb.b_2<BatchCheckUpdateConfigResponse, BatchCheckUpdateConfigResponse.Builder> {
    public static final wb.d_2<BatchCheckUpdateConfigResponse> ADAPTER = new Adapter();
    /**
     * This default is not applied when decoding, so an absent error code stays null.
     */
    public static final Integer DEFAULT_ERROR_CODE = Integer.valueOf(0);
    public final Integer errorCode;
    public final String msg;
    public final String reqId;
    public final List<CheckUpdateConfigResponse> product;

    public BatchCheckUpdateConfigResponse(Integer errorCode, String msg, String reqId, List<CheckUpdateConfigResponse> product, ne.g_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.errorCode = errorCode;
        this.msg = msg;
        this.reqId = reqId;
        this.product = xb.b_2.c("product", product);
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
        // Unknown fields are compared as well, and null equals null for each optional field.
        return !a().equals(batchCheckUpdateConfigResponse.a()) || !xb.b_2.b(errorCode, batchCheckUpdateConfigResponse.errorCode) || !xb.b_2.b(msg, batchCheckUpdateConfigResponse.msg) || !xb.b_2.b(reqId, batchCheckUpdateConfigResponse.reqId) || !product.equals(batchCheckUpdateConfigResponse.product) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = d;
        if (hash == 0) {
            // Chained in field order with factor 37, and null fields add 0; the result is cached
            // in d.
            hash = (((((((a().hashCode() * 37) + (errorCode != null ? errorCode.hashCode() : 0)) * 37) + (msg != null ? msg.hashCode() : 0)) * 37) + (reqId != null ? reqId.hashCode() : 0)) * 37) + product.hashCode();
            d = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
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
        // The product list is printed only when it is not empty, matching how the other absent
        // fields are left out.
        if (!product.isEmpty()) {
            stringBuilder.append(", product=");
            stringBuilder.append(product);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "BatchCheckUpdateConfigResponse{").append('}').toString();
    }

    public static final class Adapter extends wb.d_2<BatchCheckUpdateConfigResponse> {
        public Adapter() {
            super(wb.a_2.LENGTH_DELIMITED, BatchCheckUpdateConfigResponse.class);
        }

        @Override
        public BatchCheckUpdateConfigResponse d(wb.e_2 reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.c();
            while (true) {
                int tag = reader.f();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.setMsg(wb.d_2.q.d(reader));
                            break;
                        case 3:
                            builder.setReqId(wb.d_2.q.d(reader));
                            break;
                        case 5:
                            // Each tag 5 occurrence appends one product response in the order it
                            // was read.
                            builder.product.add(CheckUpdateConfigResponse.ADAPTER.d(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            wb.a_2 fieldEncoding = reader.g();
                            builder.a(tag, fieldEncoding, fieldEncoding.a().d(reader));
                            break;
                    }
                } else {
                    // A repeated tag 1 overwrites the error code; the last value read wins.
                    builder.setErrorCode(wb.d_2.e.d(reader));
                }
            }
            // This closes the message region with the token from reader.c(), and it must stay
            // paired with that call.
            reader.d(token);
            return builder.c();
        }

        @Override
        public int j(BatchCheckUpdateConfigResponse batchCheckUpdateConfigResponse) {
            int size = batchCheckUpdateConfigResponse.errorCode != null ? wb.d_2.e.k(1, batchCheckUpdateConfigResponse.errorCode) : 0;
            size += batchCheckUpdateConfigResponse.msg != null ? wb.d_2.q.k(2, batchCheckUpdateConfigResponse.msg) : 0;
            size += batchCheckUpdateConfigResponse.reqId != null ? wb.d_2.q.k(3, batchCheckUpdateConfigResponse.reqId) : 0;
            // Sizes follow the same tags and null checks as g so the encoded length comes out
            // exact.
            return size + CheckUpdateConfigResponse.ADAPTER.a().k(5, batchCheckUpdateConfigResponse.product) + batchCheckUpdateConfigResponse.a().t();
        }

        @Override
        public void g(wb.f_2 writer, BatchCheckUpdateConfigResponse batchCheckUpdateConfigResponse) {
            if (batchCheckUpdateConfigResponse.errorCode != null) {
                wb.d_2.e.i(writer, 1, batchCheckUpdateConfigResponse.errorCode);
            }
            if (batchCheckUpdateConfigResponse.msg != null) {
                wb.d_2.q.i(writer, 2, batchCheckUpdateConfigResponse.msg);
            }
            if (batchCheckUpdateConfigResponse.reqId != null) {
                wb.d_2.q.i(writer, 3, batchCheckUpdateConfigResponse.reqId);
            }
            // Tag 5 comes after tags 1 to 3 and before the unknown fields; g and j must keep the
            // same set of fields.
            CheckUpdateConfigResponse.ADAPTER.a().i(writer, 5, batchCheckUpdateConfigResponse.product);
            writer.k(batchCheckUpdateConfigResponse.a());
        }
    }

    public static final class Builder extends wb.b_2.a_2<BatchCheckUpdateConfigResponse, Builder> {
        public Integer errorCode;
        public String msg;
        public String reqId;
        /**
         * Must be mutable, because the decoder adds to it directly.
         */
        public List<CheckUpdateConfigResponse> product = xb.b_2.e();

        public BatchCheckUpdateConfigResponse c() {
            return new BatchCheckUpdateConfigResponse(errorCode, msg, reqId, product, super.b());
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
