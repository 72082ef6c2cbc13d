package app.plugin;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Immutable message asking for config updates of one product: the config items, the product id and
 * version, a system condition, free string parameters and a request id.
 */
public final class CheckUpdateConfigRequest extends wb.b_2<CheckUpdateConfigRequest, CheckUpdateConfigRequest.Builder> {
    public static final wb.d_2<CheckUpdateConfigRequest> ADAPTER = new Adapter();
    public static final Integer DEFAULT_PRODUCT_VERSION = Integer.valueOf(0);
    public final List<CheckUpdateConfigItem> item;
    public final String productId;
    public final SystemCondition systemCondition;
    public final Map<String, String> customParams;
    public final String reqId;
    public final Integer productVersion;

    public CheckUpdateConfigRequest(List<CheckUpdateConfigItem> item, String productId, SystemCondition systemCondition, Map<String, String> customParams, String reqId, Integer productVersion, ne.g_2 unknownFields) {
        super(ADAPTER, unknownFields);
        // Both the list and the map are wrapped under their field names, so they are never null
        // and equals and hashCode can use them directly.
        this.item = xb.b_2.c("item", item);
        this.productId = productId;
        this.systemCondition = systemCondition;
        this.customParams = xb.b_2.d("custom_params", customParams);
        this.reqId = reqId;
        this.productVersion = productVersion;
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
        return !a().equals(that.a()) || !item.equals(that.item) || !xb.b_2.b(productId, that.productId) || !xb.b_2.b(systemCondition, that.systemCondition) || !customParams.equals(that.customParams) || !xb.b_2.b(reqId, that.reqId) || !xb.b_2.b(productVersion, that.productVersion) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = d;
        if (hash == 0) {
            // The hash is built across several statements but folds fields in declaration order
            // with factor 37; it is cached in d, and 0 means not computed.
            hash = (((a().hashCode() * 37) + item.hashCode()) * 37) + (productId != null ? productId.hashCode() : 0);
            hash = (hash * 37) + (systemCondition != null ? systemCondition.hashCode() : 0);
            hash = (hash * 37) + customParams.hashCode();
            hash = (hash * 37) + (reqId != null ? reqId.hashCode() : 0);
            Integer num = productVersion;
            hash = (hash * 37) + (num != null ? num.hashCode() : 0);
            d = hash;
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

    public static final class Adapter extends wb.d_2<CheckUpdateConfigRequest> {
        /**
         * A map of string to string encoded under one tag; each entry is its own length-delimited
         * record.
         */
        public final wb.d_2<Map<String, String>> customParamsAdapter = wb.d_2.l(wb.d_2.q, wb.d_2.q);

        public Adapter() {
            super(wb.a_2.LENGTH_DELIMITED, CheckUpdateConfigRequest.class);
        }

        @Override
        public CheckUpdateConfigRequest d(wb.e_2 reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.c();
            while (true) {
                int tag = reader.f();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    builder.item.add(CheckUpdateConfigItem.ADAPTER.d(reader));
                } else if (tag == 2) {
                    builder.setProductId(wb.d_2.q.d(reader));
                } else if (tag == 3) {
                    builder.setSystemCondition(SystemCondition.ADAPTER.d(reader));
                } else if (tag == 4) {
                    // Each tag 4 record contributes its entries to the map, so a key that appears
                    // again later replaces the earlier value.
                    builder.customParams.putAll(this.customParamsAdapter.d(reader));
                } else if (tag == 5) {
                    builder.setReqId(wb.d_2.q.d(reader));
                } else if (tag != 6) {
                    // Unknown tags are kept as unknown fields.
                    wb.a_2 fieldEncoding = reader.g();
                    builder.a(tag, fieldEncoding, fieldEncoding.a().d(reader));
                } else {
                    // Tag 6 holds the product version as an integer.
                    builder.setProductVersion(wb.d_2.e.d(reader));
                }
            }
            // This ends the region opened by reader.c(); it pairs with that token.
            reader.d(token);
            return builder.c();
        }

        @Override
        public int j(CheckUpdateConfigRequest checkUpdateConfigRequest) {
            int size = CheckUpdateConfigItem.ADAPTER.a().k(1, checkUpdateConfigRequest.item);
            size += checkUpdateConfigRequest.productId != null ? wb.d_2.q.k(2, checkUpdateConfigRequest.productId) : 0;
            size += checkUpdateConfigRequest.systemCondition != null ? SystemCondition.ADAPTER.k(3, checkUpdateConfigRequest.systemCondition) : 0;
            // The map adapter returns 0 for an empty map, so no null check is needed here, unlike
            // the optional fields.
            size += this.customParamsAdapter.k(4, checkUpdateConfigRequest.customParams);
            size += checkUpdateConfigRequest.reqId != null ? wb.d_2.q.k(5, checkUpdateConfigRequest.reqId) : 0;
            size += checkUpdateConfigRequest.productVersion != null ? wb.d_2.e.k(6, checkUpdateConfigRequest.productVersion) : 0;
            return size + checkUpdateConfigRequest.a().t();
        }

        @Override
        public void g(wb.f_2 writer, CheckUpdateConfigRequest checkUpdateConfigRequest) {
            CheckUpdateConfigItem.ADAPTER.a().i(writer, 1, checkUpdateConfigRequest.item);
            if (checkUpdateConfigRequest.productId != null) {
                wb.d_2.q.i(writer, 2, checkUpdateConfigRequest.productId);
            }
            if (checkUpdateConfigRequest.systemCondition != null) {
                SystemCondition.ADAPTER.i(writer, 3, checkUpdateConfigRequest.systemCondition);
            }
            // Writing the map unconditionally is fine because an empty map yields no bytes, the
            // same as the size computed in j.
            this.customParamsAdapter.i(writer, 4, checkUpdateConfigRequest.customParams);
            if (checkUpdateConfigRequest.reqId != null) {
                wb.d_2.q.i(writer, 5, checkUpdateConfigRequest.reqId);
            }
            if (checkUpdateConfigRequest.productVersion != null) {
                wb.d_2.e.i(writer, 6, checkUpdateConfigRequest.productVersion);
            }
            writer.k(checkUpdateConfigRequest.a());
        }
    }

    public static final class Builder extends wb.b_2.a_2<CheckUpdateConfigRequest, Builder> {
        public String productId;
        public SystemCondition systemCondition;
        public String reqId;
        public Integer productVersion;
        public List<CheckUpdateConfigItem> item = xb.b_2.e();
        /**
         * Starts as a mutable empty map because decoding calls putAll on it.
         */
        public Map<String, String> customParams = xb.b_2.f();

        public CheckUpdateConfigRequest c() {
            return new CheckUpdateConfigRequest(item, productId, systemCondition, customParams, reqId, productVersion, super.b());
        }

        public Builder setItem(List<CheckUpdateConfigItem> item) {
            // The list is checked with xb.b_2.a before it is stored; what that check requires is
            // decided in xb.b_2.
            xb.b_2.a(item);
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
