/*
 * Converts FindVideosParams objects to and from AppSearch GenericDocuments and supplies the schema
 * those documents are stored under. toGenericDocument writes the namespace, id, an optional query
 * string and maxCount. fromGenericDocument reads the same property names back, so the names in
 * getSchema and in both conversions must stay in step.
 */
package com.google.android.appfunctions.schema.common.v1.video;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindVideosParams implements DocumentClassFactory<FindVideosParams> {
    /** Schema name of document class. */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.video.FindVideosParams";

    @Override
    public FindVideosParams fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext mappingContext) {
        String prop_1 = genericDoc.getNamespace();
        String prop_2 = genericDoc.getId();
        String prop_4;
        String[] prop_3;
        // Only the first string of the query property is used. A missing or empty array becomes a
        // null query, which is how a null query left unwritten by toGenericDocument reads back.
        prop_3 = genericDoc.getPropertyStringArray("query");
        if (prop_3 != null && prop_3.length != 0) {
            prop_4 = prop_3[0];
        } else {
            prop_4 = null;
        }
        int prop_5;
        // The stored long is narrowed to int, so a value outside int range keeps only its low 32
        // bits.
        prop_5 = (int) (genericDoc.getPropertyLong("maxCount"));
        return new FindVideosParams(prop_1, prop_2, prop_4, prop_5);
    }

    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull FindVideosParams data) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(data.getNamespace(), data.getId(), SCHEMA_NAME);
        String prop_6 = data.getQuery();
        // A null query is left unset rather than written, so the document simply lacks the
        // property.
        if (prop_6 != null) {
            builder.setPropertyString("query", prop_6);
        }
        builder.setPropertyLong("maxCount", data.getMaxCount());
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * The cardinality, tokenizer and indexing settings are passed as int literals rather than
     * named constants, which is why the WrongConstant lint check is suppressed.
     */
    @SuppressLint("WrongConstant")
    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query")
                        .setCardinality(2)
                        .setTokenizerType(0)
                        .setIndexingType(0)
                        .setJoinableValueType(0)
                        .build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
                        .setCardinality(3)
                        .setIndexingType(0)
                        .build())
                .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
