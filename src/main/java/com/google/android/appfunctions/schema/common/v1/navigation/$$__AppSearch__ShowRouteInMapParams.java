/*
 * Maps ShowRouteInMapParams, a single route token string, to and from an AppSearch
 * GenericDocument. Reading keeps the first stored token or null, writing sets it only when
 * non-null, and the schema declares it as a required unindexed string with no dependencies.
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
 * Converts {@link ShowRouteInMapParams} to and from an AppSearch {@link GenericDocument}.
 */
public final class $$__AppSearch__ShowRouteInMapParams implements
        DocumentClassFactory<ShowRouteInMapParams> {
    /**
     * Shared by the document type and the schema type, so both agree.
     */
    public static final String SCHEMA_NAME =
            "com.google.android.appfunctions.schema.common.v1.navigation.ShowRouteInMapParams";

    /**
     * Only one string is read, so no nested conversion and no AppSearchException are involved.
     */
    @Override
    @NonNull
    public ShowRouteInMapParams fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String propertyRouteToken;
        // The first element is kept. A missing or empty array leaves the token null.
        String[] routeTokenValues = genericDoc.getPropertyStringArray("routeToken");
        if (routeTokenValues != null && routeTokenValues.length != 0) {
            propertyRouteToken = routeTokenValues[0];
        } else {
            propertyRouteToken = null;
        }
        return new ShowRouteInMapParams(
                namespace,
                id,
                propertyRouteToken
        );
    }

    /**
     * A null token is left unset, so reading back yields null again.
     */
    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull ShowRouteInMapParams dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(
                dataClass.getNamespace(),
                dataClass.getId(),
                SCHEMA_NAME
        );
        String propertyRouteToken = dataClass.getRouteToken();
        if (propertyRouteToken != null) {
            builder.setPropertyString("routeToken", propertyRouteToken);
        }
        return builder.build();
    }

    /**
     * Returns an immutable empty list, since nothing is nested.
     */
    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // routeToken is marked required and stored without tokenizing, indexing or join support.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("routeToken")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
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
