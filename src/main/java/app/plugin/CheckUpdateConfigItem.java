package app.plugin;

import java.io.IOException;

/**
 * Immutable message naming one configuration by code together with two integer versions.
 */
public final class CheckUpdateConfigItem extends wb.b_2<CheckUpdateConfigItem, CheckUpdateConfigItem.Builder> {
    public static final wb.d_2<CheckUpdateConfigItem> ADAPTER = new Adapter();
    /**
     * DEFAULT_CONFIG_VERSION points to this same Integer; neither default is put in place of a
     * missing field while decoding.
     */
    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);
    public static final Integer DEFAULT_CONFIG_VERSION = DEFAULT_VERSION;
    public final String configCode;
    public final Integer version;
    public final Integer configVersion;

    public CheckUpdateConfigItem(String configCode, Integer version, Integer configVersion, ne.g_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.configCode = configCode;
        this.version = version;
        this.configVersion = configVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CheckUpdateConfigItem)) {
            return false;
        }
        CheckUpdateConfigItem checkUpdateConfigItem = (CheckUpdateConfigItem) other;
        // All three fields may be null, and pairs where both sides are null count as equal.
        return !a().equals(checkUpdateConfigItem.a()) || !xb.b_2.b(configCode, checkUpdateConfigItem.configCode) || !xb.b_2.b(version, checkUpdateConfigItem.version) || !xb.b_2.b(configVersion, checkUpdateConfigItem.configVersion) ? false : true;
    }

    @Override
    public int hashCode() {
        int hash = d;
        if (hash == 0) {
            // For example, with no unknown fields and all fields null, this is just the
            // unknown-fields hash multiplied by 37 three times.
            hash = (((((a().hashCode() * 37) + (configCode != null ? configCode.hashCode() : 0)) * 37) + (version != null ? version.hashCode() : 0)) * 37) + (configVersion != null ? configVersion.hashCode() : 0);
            d = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (configCode != null) {
            stringBuilder.append(", config_code=");
            stringBuilder.append(configCode);
        }
        if (version != null) {
            stringBuilder.append(", version=");
            stringBuilder.append(version);
        }
        if (configVersion != null) {
            stringBuilder.append(", config_version=");
            stringBuilder.append(configVersion);
        }
        // The leading ", " of the first field is replaced by the type name.
        return stringBuilder.replace(0, 2, "CheckUpdateConfigItem{").append('}').toString();
    }

    public static final class Adapter extends wb.d_2<CheckUpdateConfigItem> {
        public Adapter() {
            super(wb.a_2.LENGTH_DELIMITED, CheckUpdateConfigItem.class);
        }

        @Override
        public CheckUpdateConfigItem d(wb.e_2 reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.c();
            while (true) {
                int tag = reader.f();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.setVersion(wb.d_2.e.d(reader));
                            break;
                        case 3:
                            builder.setConfigVersion(wb.d_2.e.d(reader));
                            break;
                        default:
                            // Unknown tags are kept as unknown fields.
                            wb.a_2 fieldEncoding = reader.g();
                            builder.a(tag, fieldEncoding, fieldEncoding.a().d(reader));
                            break;
                    }
                } else {
                    // Tag 1 carries the config code as a string.
                    builder.setConfigCode(wb.d_2.q.d(reader));
                }
            }
            // This must be matched with the token from reader.c() to end this nested message.
            reader.d(token);
            return builder.c();
        }

        @Override
        public int j(CheckUpdateConfigItem checkUpdateConfigItem) {
            // A null field contributes no bytes, which matches g skipping it.
            int size = checkUpdateConfigItem.configCode != null ? wb.d_2.q.k(1, checkUpdateConfigItem.configCode) : 0;
            size += checkUpdateConfigItem.version != null ? wb.d_2.e.k(2, checkUpdateConfigItem.version) : 0;
            size += checkUpdateConfigItem.configVersion != null ? wb.d_2.e.k(3, checkUpdateConfigItem.configVersion) : 0;
            return size + checkUpdateConfigItem.a().t();
        }

        @Override
        public void g(wb.f_2 writer, CheckUpdateConfigItem checkUpdateConfigItem) {
            // Only fields that are not null are written, so an empty item encodes to its unknown
            // fields alone.
            if (checkUpdateConfigItem.configCode != null) {
                wb.d_2.q.i(writer, 1, checkUpdateConfigItem.configCode);
            }
            if (checkUpdateConfigItem.version != null) {
                wb.d_2.e.i(writer, 2, checkUpdateConfigItem.version);
            }
            if (checkUpdateConfigItem.configVersion != null) {
                wb.d_2.e.i(writer, 3, checkUpdateConfigItem.configVersion);
            }
            writer.k(checkUpdateConfigItem.a());
        }
    }

    public static final class Builder extends wb.b_2.a_2<CheckUpdateConfigItem, Builder> {
        public String configCode;
        /**
         * The fields are declared in a different order than the constructor takes them; c() passes
         * them by name in the right order.
         */
        public Integer configVersion;
        public Integer version;

        public CheckUpdateConfigItem c() {
            return new CheckUpdateConfigItem(configCode, version, configVersion, super.b());
        }

        public Builder setConfigCode(String configCode) {
            this.configCode = configCode;
            return this;
        }

        public Builder setConfigVersion(Integer configVersion) {
            this.configVersion = configVersion;
            return this;
        }

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }
    }
}
