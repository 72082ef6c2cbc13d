package app.plugin;

import java.io.IOException;
import java.util.List;

/**
 * Immutable message answering one product: its id and version, the request id and the updated
 * config items.
 */
public final class CheckUpdateConfigResponse extends wb.b_2<CheckUpdateConfigResponse, CheckUpdateConfigResponse.Builder> {
    public static final wb.d_2<CheckUpdateConfigResponse> ADAPTER = new Adapter();
    /**
     * This default is not applied when decoding; a missing version stays null.
     */
    public static final Integer DEFAULT_PRODUCT_VERSION = Integer.valueOf(0);
    public final String productId;
    public final Integer productVersion;
    public final String reqId;
    public final List<UpdateConfigItem> item;

    public CheckUpdateConfigResponse(String productId, Integer productVersion, String reqId, List<UpdateConfigItem> item, ne.g_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.productId = productId;
        this.productVersion = productVersion;
        this.reqId = reqId;
        // Wrapped as "item", so this list is never null once built.
        this.item = xb.b_2.c("item", item);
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
        // Unknown fields and the item list take part in equality together with the three optional
        // fields.
        return !a().equals(checkUpdateConfigResponse.a()) || !xb.b_2.b(productId, checkUpdateConfigResponse.productId) || !xb.b_2.b(productVersion, checkUpdateConfigResponse.productVersion) || !xb.b_2.b(reqId, checkUpdateConfigResponse.reqId) || !item.equals(checkUpdateConfigResponse.item) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = d;
        if (hash == 0) {
            // The multiplication by 37 for the item list happens here and the list hash is added
            // on the next line; moving either step changes every cached hash.
            hash = ((((((a().hashCode() * 37) + (productId != null ? productId.hashCode() : 0)) * 37) + (productVersion != null ? productVersion.hashCode() : 0)) * 37) + (reqId != null ? reqId.hashCode() : 0)) * 37;
            hash += item.hashCode();
            d = hash;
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
        if (!item.isEmpty()) {
            stringBuilder.append(", item=");
            stringBuilder.append(item);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "CheckUpdateConfigResponse{").append('}').toString();
    }

    public static final class Adapter extends wb.d_2<CheckUpdateConfigResponse> {
        public Adapter() {
            super(wb.a_2.LENGTH_DELIMITED, CheckUpdateConfigResponse.class);
        }

        @Override
        public CheckUpdateConfigResponse d(wb.e_2 reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.c();
            while (true) {
                int tag = reader.f();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.setProductVersion(wb.d_2.e.d(reader));
                            break;
                        case 3:
                            builder.setReqId(wb.d_2.q.d(reader));
                            break;
                        case 4:
                            builder.item.add(UpdateConfigItem.ADAPTER.d(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            wb.a_2 fieldEncoding = reader.g();
                            builder.a(tag, fieldEncoding, fieldEncoding.a().d(reader));
                            break;
                    }
                } else {
                    builder.setProductId(wb.d_2.q.d(reader));
                }
            }
            // This closes the nested message with the matching token from reader.c().
            reader.d(token);
            return builder.c();
        }

        @Override
        public int j(CheckUpdateConfigResponse checkUpdateConfigResponse) {
            int size = checkUpdateConfigResponse.productId != null ? wb.d_2.q.k(1, checkUpdateConfigResponse.productId) : 0;
            size += checkUpdateConfigResponse.productVersion != null ? wb.d_2.e.k(2, checkUpdateConfigResponse.productVersion) : 0;
            size += checkUpdateConfigResponse.reqId != null ? wb.d_2.q.k(3, checkUpdateConfigResponse.reqId) : 0;
            // Sizes follow the same tags and order as g, so the length prefix matches the bytes
            // written.
            return size + UpdateConfigItem.ADAPTER.a().k(4, checkUpdateConfigResponse.item) + checkUpdateConfigResponse.a().t();
        }

        @Override
        public void g(wb.f_2 writer, CheckUpdateConfigResponse checkUpdateConfigResponse) {
            if (checkUpdateConfigResponse.productId != null) {
                wb.d_2.q.i(writer, 1, checkUpdateConfigResponse.productId);
            }
            if (checkUpdateConfigResponse.productVersion != null) {
                wb.d_2.e.i(writer, 2, checkUpdateConfigResponse.productVersion);
            }
            if (checkUpdateConfigResponse.reqId != null) {
                wb.d_2.q.i(writer, 3, checkUpdateConfigResponse.reqId);
            }
            // The item list is written after the scalar fields and before the unknown fields.
            UpdateConfigItem.ADAPTER.a().i(writer, 4, checkUpdateConfigResponse.item);
            writer.k(checkUpdateConfigResponse.a());
        }
    }

    public static final class Builder extends wb.b_2.a_2<CheckUpdateConfigResponse, Builder> {
        public String productId;
        public Integer productVersion;
        public String reqId;
        /**
         * The decoder adds to this list directly, so it must start mutable.
         */
        public List<UpdateConfigItem> item = xb.b_2.e();

        public CheckUpdateConfigResponse c() {
            return new CheckUpdateConfigResponse(productId, productVersion, reqId, item, super.b());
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
