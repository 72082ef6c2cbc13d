/*
 * Maps RenderMapWithRouteImageParams to and from an AppSearch GenericDocument. It carries a route
 * token string and optional width and height as doubles. Reading takes the first stored value of
 * each property, and an absent one becomes null. Writing sets only non-null fields. Boxed Double
 * lets a missing size stay distinct from 0.0.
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
 * Converts {@link RenderMapWithRouteImageParams} to and from an AppSearch {@link GenericDocument}.
 */
public final class $$__AppSearch__RenderMapWithRouteImageParams implements
        DocumentClassFactory<RenderMapWithRouteImageParams> {
    /**
     * Used for both the document type and the schema type, keeping written documents consistent
     * with the registered schema.
     */
    public static final String SCHEMA_NAME =
            "com.google.android.appfunctions.schema.common.v1.navigation.RenderMapWithRouteImageParams";

    /**
     * Only scalar properties are read, so no nested conversion occurs and no AppSearchException is
     * declared.
     */
    @Override
    @NonNull
    public RenderMapWithRouteImageParams fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String propertyRouteToken;
        // The first element of the stored array is used. A missing or empty array leaves the token
        // null.
        String[] routeTokenValues = genericDoc.getPropertyStringArray("routeToken");
        if (routeTokenValues != null && routeTokenValues.length != 0) {
            propertyRouteToken = routeTokenValues[0];
        } else {
            propertyRouteToken = null;
        }
        Double propertyWidthPx;
        // The first double is autoboxed into a Double. For example, [640.0] gives 640.0, while an
        // absent property gives null rather than 0.0.
        double[] widthPxValues = genericDoc.getPropertyDoubleArray("widthPx");
        if (widthPxValues != null && widthPxValues.length != 0) {
            propertyWidthPx = widthPxValues[0];
        } else {
            propertyWidthPx = null;
        }
        Double propertyHeightPx;
        // Same first-value rule as width, applied to heightPx.
        double[] heightPxValues = genericDoc.getPropertyDoubleArray("heightPx");
        if (heightPxValues != null && heightPxValues.length != 0) {
            propertyHeightPx = heightPxValues[0];
        } else {
            propertyHeightPx = null;
        }
        return new RenderMapWithRouteImageParams(
                namespace,
                id,
                propertyRouteToken,
                propertyWidthPx,
                propertyHeightPx
        );
    }

    /**
     * Each field is written only when non-null, so a null size is omitted instead of stored as
     * zero.
     */
    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull RenderMapWithRouteImageParams dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(
                dataClass.getNamespace(),
                dataClass.getId(),
                SCHEMA_NAME
        );
        String propertyRouteToken = dataClass.getRouteToken();
        if (propertyRouteToken != null) {
            builder.setPropertyString("routeToken", propertyRouteToken);
        }
        Double propertyWidthPx = dataClass.getWidthPx();
        if (propertyWidthPx != null) {
            // The Double is unboxed here; the null check above prevents a NullPointerException.
            builder.setPropertyDouble("widthPx", propertyWidthPx);
        }
        Double propertyHeightPx = dataClass.getHeightPx();
        if (propertyHeightPx != null) {
            builder.setPropertyDouble("heightPx", propertyHeightPx);
        }
        return builder.build();
    }

    /**
     * No nested document types, so nothing else has to be registered with this schema.
     */
    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // routeToken is marked required and is stored unindexed. Width and height are optional
        // doubles with no indexing options set.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("routeToken")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("widthPx")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .build())
                .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("heightPx")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .build())
                .build();
    }

    @Override
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
