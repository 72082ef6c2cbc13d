// Stand-in for androidx.appsearch.app.AppSearchSchema (AppSearch, not served by any registry): a
// schema type and its property configs, as the app's document factories declare them.
package androidx.appsearch.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppSearchSchema {
    private final String schemaType;
    private final List<PropertyConfig> properties;

    AppSearchSchema(String schemaType, List<PropertyConfig> properties) {
        this.schemaType = schemaType;
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
    }

    public String getSchemaType() {
        return schemaType;
    }

    public List<PropertyConfig> getProperties() {
        return properties;
    }

    public static final class Builder {
        private final String schemaType;
        private final List<PropertyConfig> properties = new ArrayList<>();

        public Builder(String schemaType) {
            this.schemaType = schemaType;
        }

        public Builder addProperty(PropertyConfig propertyConfig) {
            // AppSearch rejects a property name added twice to one schema; this stub keeps both.
            properties.add(propertyConfig);
            return this;
        }

        public AppSearchSchema build() {
            return new AppSearchSchema(schemaType, properties);
        }
    }

    public abstract static class PropertyConfig {
        public static final int CARDINALITY_REPEATED = 1;
        public static final int CARDINALITY_OPTIONAL = 2;
        public static final int CARDINALITY_REQUIRED = 3;

        private final String name;
        private final int cardinality;

        PropertyConfig(String name, int cardinality) {
            this.name = name;
            this.cardinality = cardinality;
        }

        public String getName() {
            return name;
        }

        public int getCardinality() {
            return cardinality;
        }
    }

    /** Holds what every property builder sets: the name and the cardinality. */
    @SuppressWarnings("unchecked")
    abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        final String name;
        int cardinality = PropertyConfig.CARDINALITY_OPTIONAL;

        BaseBuilder(String name) {
            this.name = name;
        }

        public B setCardinality(int cardinality) {
            this.cardinality = cardinality;
            return (B) this;
        }
    }

    public static final class StringPropertyConfig extends PropertyConfig {
        public static final int INDEXING_TYPE_NONE = 0;
        public static final int INDEXING_TYPE_EXACT_TERMS = 1;
        public static final int INDEXING_TYPE_PREFIXES = 2;
        public static final int TOKENIZER_TYPE_NONE = 0;
        public static final int TOKENIZER_TYPE_PLAIN = 1;
        public static final int JOINABLE_VALUE_TYPE_NONE = 0;

        private final int indexingType;

        StringPropertyConfig(Builder builder) {
            super(builder.name, builder.cardinality);
            indexingType = builder.indexingType;
        }

        public int getIndexingType() {
            return indexingType;
        }

        public static final class Builder extends BaseBuilder<Builder> {
            int indexingType = INDEXING_TYPE_NONE;

            public Builder(String name) {
                super(name);
            }

            public Builder setIndexingType(int indexingType) {
                this.indexingType = indexingType;
                return this;
            }

            /**
             * Ignored here, whereas AppSearch keeps the tokenizer type for its getter.
             */
            public Builder setTokenizerType(int tokenizerType) {
                return this;
            }

            /**
             * Ignored here, unlike AppSearch, which records the joinable value type.
             */
            public Builder setJoinableValueType(int joinableValueType) {
                return this;
            }

            public StringPropertyConfig build() {
                return new StringPropertyConfig(this);
            }
        }
    }

    public static final class LongPropertyConfig extends PropertyConfig {
        public static final int INDEXING_TYPE_NONE = 0;
        public static final int INDEXING_TYPE_RANGE = 1;

        LongPropertyConfig(Builder builder) {
            super(builder.name, builder.cardinality);
        }

        public static final class Builder extends BaseBuilder<Builder> {
            public Builder(String name) {
                super(name);
            }

            /**
             * The argument is dropped, while AppSearch's LongPropertyConfig keeps its indexing
             * type for getIndexingType.
             */
            public Builder setIndexingType(int indexingType) {
                return this;
            }

            public LongPropertyConfig build() {
                return new LongPropertyConfig(this);
            }
        }
    }

    public static final class DoublePropertyConfig extends PropertyConfig {
        DoublePropertyConfig(Builder builder) {
            super(builder.name, builder.cardinality);
        }

        public static final class Builder extends BaseBuilder<Builder> {
            public Builder(String name) {
                super(name);
            }

            public DoublePropertyConfig build() {
                return new DoublePropertyConfig(this);
            }
        }
    }

    public static final class BooleanPropertyConfig extends PropertyConfig {
        BooleanPropertyConfig(Builder builder) {
            super(builder.name, builder.cardinality);
        }

        public static final class Builder extends BaseBuilder<Builder> {
            public Builder(String name) {
                super(name);
            }

            public BooleanPropertyConfig build() {
                return new BooleanPropertyConfig(this);
            }
        }
    }

    public static final class BytesPropertyConfig extends PropertyConfig {
        BytesPropertyConfig(Builder builder) {
            super(builder.name, builder.cardinality);
        }

        public static final class Builder extends BaseBuilder<Builder> {
            public Builder(String name) {
                super(name);
            }

            public BytesPropertyConfig build() {
                return new BytesPropertyConfig(this);
            }
        }
    }

    public static final class DocumentPropertyConfig extends PropertyConfig {
        private final String schemaType;

        DocumentPropertyConfig(Builder builder) {
            super(builder.name, builder.cardinality);
            schemaType = builder.schemaType;
        }

        public String getSchemaType() {
            return schemaType;
        }

        public static final class Builder extends BaseBuilder<Builder> {
            final String schemaType;

            public Builder(String name, String schemaType) {
                super(name);
                this.schemaType = schemaType;
            }

            /**
             * Ignored here, unlike AppSearch, which stores the nested-indexing flag.
             */
            public Builder setShouldIndexNestedProperties(boolean indexNestedProperties) {
                return this;
            }

            public DocumentPropertyConfig build() {
                return new DocumentPropertyConfig(this);
            }
        }
    }
}
