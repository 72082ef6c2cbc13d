/*
 * Converts FindMusicItemsParams objects to and from AppSearch GenericDocuments and defines their
 * schema: optional strings "query" and "type" plus a required long "maxCount". fromGenericDocument
 * unpacks each property into a constructor argument, toGenericDocument writes them back, and
 * getSchema declares the matching property configs. The int field maxCount is widened to a long on
 * the way out and narrowed back on the way in. The class holds no state.
 */
package com.google.android.appfunctions.schema.common.v1.music;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/**
 * AppSearch document class factory implementation for {@link FindMusicItemsParams}.
 */
public final class $$__AppSearch__FindMusicItemsParams implements DocumentClassFactory<FindMusicItemsParams> {

    /**
     * Shared schema type name used by toGenericDocument, getSchema and getSchemaName.
     */
    @NonNull
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams";

    @NonNull
    @Override
    public FindMusicItemsParams fromGenericDocument(@NonNull GenericDocument genericDoc, @NonNull DocumentClassMappingContext documentClassMappingContext) {
        final String namespace = genericDoc.getNamespace();
        final String id = genericDoc.getId();
        String query = null;
        // Only the first element of the stored array is used; a missing or empty array leaves
        // query null.
        final String[] query_repeated = genericDoc.getPropertyStringArray("query");
        if (query_repeated != null && query_repeated.length != 0) {
             query = query_repeated[0];
        }
        String type = null;
        final String[] type_repeated = genericDoc.getPropertyStringArray("type");
        if (type_repeated != null && type_repeated.length != 0) {
             type = type_repeated[0];
        }
        // getPropertyLong reads only the first value and returns 0 when the property is absent, so
        // a document without "maxCount" yields 0 rather than an error.
        final long maxCount = genericDoc.getPropertyLong("maxCount");

        // The constructor arguments follow the order namespace, id, query, type, maxCount. The
        // cast to int keeps only the low 32 bits, so a stored value of 4294967297 becomes 1.
        FindMusicItemsParams documentClassMappingResult = new FindMusicItemsParams(
            namespace,
            id,
            query,
            type,
            (int)(maxCount)
        );
        return documentClassMappingResult;
    }

    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull FindMusicItemsParams documentClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), SCHEMA_NAME);
        final String query_field = documentClass.getQuery();
        // Null strings are omitted instead of written, matching their optional cardinality in the
        // schema.
        if (query_field != null) {
            builder.setPropertyString("query", query_field);
        }
        final String type_field = documentClass.getType();
        if (type_field != null) {
            builder.setPropertyString("type", type_field);
        }
        // maxCount is a primitive int and is always written, so a round trip preserves it exactly,
        // including 0 or negative values.
        final int maxCount_field = documentClass.getMaxCount();
        builder.setPropertyLong("maxCount", (long)maxCount_field);
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?> > getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        // No property is tokenized, indexed or joinable, so these fields are stored for retrieval
        // only. The long type of "maxCount" matches the widening in toGenericDocument.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("type").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE).build())
            .build();
    }

    /**
     * Returns the same constant that names the schema in getSchema, so both stay in agreement.
     */
    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
