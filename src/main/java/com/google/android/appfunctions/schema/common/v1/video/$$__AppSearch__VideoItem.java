/*
 * Maps VideoItem objects to and from AppSearch GenericDocuments and defines their schema. A video
 * carries a title, a duration in seconds, an optional nested thumbnail Uri document with a width
 * and height, a list of category strings, attribution text and a transcript id string.
 * fromGenericDocument and toGenericDocument walk the properties in the same order and under the
 * same names used in getSchema. The thumbnail Uri is converted by delegating to the Uri document
 * class. The transcript is referenced only by its id string and is not nested, so no Transcript
 * schema is listed as a dependency.
 */
package com.google.android.appfunctions.schema.common.v1.video;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__VideoItem implements DocumentClassFactory<VideoItem> {
    /** Schema name of document class. */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.video.VideoItem";

    @Override
    public VideoItem fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext mappingContext) throws AppSearchException {
        String prop_1 = genericDoc.getNamespace();
        String prop_2 = genericDoc.getId();
        String prop_4;
        String[] prop_3;
        // Single-valued strings such as title take the first array element, and a missing or empty
        // array gives null. attributionText and transcriptId below follow the same rule.
        prop_3 = genericDoc.getPropertyStringArray("title");
        if (prop_3 != null && prop_3.length != 0) {
            prop_4 = prop_3[0];
        } else {
            prop_4 = null;
        }
        long prop_5;
        prop_5 = genericDoc.getPropertyLong("durationInSecond");
        Uri prop_7;
        GenericDocument prop_6;
        prop_6 = genericDoc.getPropertyDocument("thumbnailUri");
        if (prop_6 != null) {
            prop_7 = prop_6.toDocumentClass(Uri.class, mappingContext);
        } else {
            prop_7 = null;
        }
        int prop_8;
        // Width and height are stored as longs but narrowed to int, so a value beyond int range
        // keeps only its low 32 bits; for example, 4294967297 reads back as 1.
        prop_8 = (int) (genericDoc.getPropertyLong("thumbnailWidth"));
        int prop_9;
        prop_9 = (int) (genericDoc.getPropertyLong("thumbnailHeight"));
        List<String> prop_11;
        String[] prop_10;
        prop_10 = genericDoc.getPropertyStringArray("categories");
        // A missing categories property becomes an empty list. Otherwise Arrays.asList wraps the
        // array, which gives a fixed-size list on which add or remove throws
        // UnsupportedOperationException.
        if (prop_10 == null) {
            prop_11 = Collections.emptyList();
        } else {
            prop_11 = Arrays.asList(prop_10);
        }
        String prop_13;
        String[] prop_12;
        prop_12 = genericDoc.getPropertyStringArray("attributionText");
        if (prop_12 != null && prop_12.length != 0) {
            prop_13 = prop_12[0];
        } else {
            prop_13 = null;
        }
        String prop_15;
        String[] prop_14;
        prop_14 = genericDoc.getPropertyStringArray("transcriptId");
        if (prop_14 != null && prop_14.length != 0) {
            prop_15 = prop_14[0];
        } else {
            prop_15 = null;
        }
        // Constructor arguments are positional, so their order here must match the VideoItem
        // constructor: namespace, id, then the properties in schema order.
        return new VideoItem(prop_1, prop_2, prop_4, prop_5, prop_7, prop_8, prop_9, prop_11, prop_13, prop_15);
    }

    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull VideoItem data) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(data.getNamespace(), data.getId(), SCHEMA_NAME);
        String prop_16 = data.getTitle();
        if (prop_16 != null) {
            builder.setPropertyString("title", prop_16);
        }
        // Duration, width and height are written with no null check. Title, thumbnail, categories,
        // attribution and transcript id are skipped when null.
        builder.setPropertyLong("durationInSecond", data.getDurationInSecond());
        Uri prop_18 = data.getThumbnailUri();
        if (prop_18 != null) {
            // The thumbnail Uri becomes a nested GenericDocument through its own document class,
            // matching the document-typed thumbnailUri property in getSchema.
            builder.setPropertyDocument("thumbnailUri", GenericDocument.fromDocumentClass(prop_18));
        }
        builder.setPropertyLong("thumbnailWidth", data.getThumbnailWidth());
        builder.setPropertyLong("thumbnailHeight", data.getThumbnailHeight());
        List<String> prop_19 = data.getCategories();
        if (prop_19 != null) {
            // Categories are copied into a String array in list order, so the stored order matches
            // the list.
            builder.setPropertyString("categories", (prop_19).toArray(new String[0]));
        }
        String prop_20 = data.getAttributionText();
        if (prop_20 != null) {
            builder.setPropertyString("attributionText", prop_20);
        }
        String prop_21 = data.getTranscriptId();
        if (prop_21 != null) {
            builder.setPropertyString("transcriptId", prop_21);
        }
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // Only Uri is a dependency, since thumbnailUri is the only document-typed property in
        // getSchema.
        List prop_22;
        prop_22 = new ArrayList();
        prop_22.add(Uri.class);
        return prop_22;
    }

    @SuppressLint("WrongConstant")
    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        // categories is given a different cardinality value from every other property, in line
        // with its being the only string property read back as a whole list.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title")
                        .setCardinality(3)
                        .setTokenizerType(0)
                        .setIndexingType(0)
                        .setJoinableValueType(0)
                        .build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("durationInSecond")
                        .setCardinality(3)
                        .setIndexingType(0)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("thumbnailUri", "com.google.android.appfunctions.schema.common.v1.types.Uri")
                        .setCardinality(3)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("thumbnailWidth")
                        .setCardinality(3)
                        .setIndexingType(0)
                        .build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("thumbnailHeight")
                        .setCardinality(3)
                        .setIndexingType(0)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("categories")
                        .setCardinality(1)
                        .setTokenizerType(0)
                        .setIndexingType(0)
                        .setJoinableValueType(0)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("attributionText")
                        .setCardinality(3)
                        .setTokenizerType(0)
                        .setIndexingType(0)
                        .setJoinableValueType(0)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("transcriptId")
                        .setCardinality(3)
                        .setTokenizerType(0)
                        .setIndexingType(0)
                        .setJoinableValueType(0)
                        .build())
                .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
