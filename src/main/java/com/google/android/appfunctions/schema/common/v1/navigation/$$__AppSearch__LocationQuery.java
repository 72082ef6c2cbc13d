/*
 * Maps a LocationQuery, made of two optional strings (query and userLocation), to and from an
 * AppSearch GenericDocument. Reading keeps only the first value of each string property and turns
 * absent ones into null. Writing sets a property only when the field is non-null. There are no
 * nested documents, so no other schemas depend on this one.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/**
 * Converts {@link LocationQuery} to and from an AppSearch {@link GenericDocument}.
 */
public final class $$__AppSearch__LocationQuery
        implements DocumentClassFactory<LocationQuery> {
    /**
     * Serves as the document type in toGenericDocument and the schema type in getSchema, so both
     * stay in step.
     */
    public static final String SCHEMA_NAME =
            "com.google.android.appfunctions.schema.common.v1.navigation.LocationQuery";

    /**
     * No nested documents are converted, so unlike the nesting factories this method declares no
     * AppSearchException.
     */
    @Override
    @NonNull
    public LocationQuery fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String propertyQuery;
        // The stored value is an array. Its first element is used, and null or an empty array
        // gives null. For example, ["coffee"] yields "coffee".
        String[] queryValues = genericDoc.getPropertyStringArray("query");
        if (queryValues != null && queryValues.length != 0) {
            propertyQuery = queryValues[0];
        } else {
            propertyQuery = null;
        }
        String propertyUserLocation;
        // Same first-element rule as query, applied to the separate userLocation property.
        String[] userLocationValues = genericDoc.getPropertyStringArray("userLocation");
        if (userLocationValues != null && userLocationValues.length != 0) {
            propertyUserLocation = userLocationValues[0];
        } else {
            propertyUserLocation = null;
        }
        return new LocationQuery(
                namespace,
                id,
                propertyQuery,
                propertyUserLocation
        );
    }

    /**
     * Null fields are left unset, so fromGenericDocument reads them back as null rather than as
     * empty strings.
     */
    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull LocationQuery dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(
                dataClass.getNamespace(),
                dataClass.getId(),
                SCHEMA_NAME
        );
        String propertyQuery = dataClass.getQuery();
        if (propertyQuery != null) {
            builder.setPropertyString("query", propertyQuery);
        }
        String propertyUserLocation = dataClass.getUserLocation();
        if (propertyUserLocation != null) {
            builder.setPropertyString("userLocation", propertyUserLocation);
        }
        return builder.build();
    }

    /**
     * The empty list is immutable, and no nested document types exist to register.
     */
    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // Both strings are optional and stored without tokenizing, indexing or join support, so
        // they are kept as values only and not searched.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("userLocation")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .build();
    }

    @Override
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
