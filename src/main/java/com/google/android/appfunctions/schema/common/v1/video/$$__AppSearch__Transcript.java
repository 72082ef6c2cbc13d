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
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Transcript implements DocumentClassFactory<Transcript> {
    /** Schema name of document class. */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.video.Transcript";

    @Override
    public Transcript fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext mappingContext) throws AppSearchException {
        String prop_1 = genericDoc.getNamespace();
        String prop_2 = genericDoc.getId();
        Uri prop_4;
        GenericDocument prop_3;
        // content is a single nested document. A missing one leaves the Uri null, and a present
        // one is rebuilt using the same mapping context the caller passed in.
        prop_3 = genericDoc.getPropertyDocument("content");
        if (prop_3 != null) {
            prop_4 = prop_3.toDocumentClass(Uri.class, mappingContext);
        } else {
            prop_4 = null;
        }
        String prop_6;
        String[] prop_5;
        prop_5 = genericDoc.getPropertyStringArray("text");
        if (prop_5 != null && prop_5.length != 0) {
            prop_6 = prop_5[0];
        } else {
            prop_6 = null;
        }
        List<TimedText> prop_8;
        GenericDocument[] prop_7;
        prop_7 = genericDoc.getPropertyDocumentArray("timedText");
        // An absent timedText property yields an empty list rather than null, so callers get a
        // list in either case.
        if (prop_7 == null) {
            prop_8 = Collections.emptyList();
        } else {
            prop_8 = new ArrayList<TimedText>(prop_7.length);
            // Elements are converted in stored order. If converting any one of them fails, the
            // AppSearchException propagates and aborts the whole read.
            for (int i = 0; i < prop_7.length; i++) {
                prop_8.add((TimedText)prop_7[i].toDocumentClass(TimedText.class, mappingContext));
            }
        }
        return new Transcript(prop_1, prop_2, prop_4, prop_6, prop_8);
    }

    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull Transcript data) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(data.getNamespace(), data.getId(), SCHEMA_NAME);
        Uri prop_9 = data.getContent();
        if (prop_9 != null) {
            // The Uri is converted into its own GenericDocument before it is nested, rather than
            // being stored as a string.
            builder.setPropertyDocument("content", GenericDocument.fromDocumentClass(prop_9));
        }
        String prop_11 = data.getText();
        if (prop_11 != null) {
            builder.setPropertyString("text", prop_11);
        }
        List<TimedText> prop_12 = data.getTimedText();
        if (prop_12 != null) {
            // The array is sized from the list and filled through a manual index, so element order
            // in the document matches the list's iteration order.
            GenericDocument[] prop_13 = new GenericDocument[prop_12.size()];
            int i = 0;
            for (TimedText item : prop_12) {
                prop_13[i] = GenericDocument.fromDocumentClass(item);
                ++i;
            }
            builder.setPropertyDocument("timedText", prop_13);
        }
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // Uri and TimedText are listed because the content and timedText properties in getSchema
        // refer to their schema names.
        List prop_14;
        prop_14 = new ArrayList();
        prop_14.add(Uri.class);
        prop_14.add(TimedText.class);
        return prop_14;
    }

    @SuppressLint("WrongConstant")
    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("content", "com.google.android.appfunctions.schema.common.v1.types.Uri")
                        .setCardinality(2)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("text")
                        .setCardinality(2)
                        .setTokenizerType(0)
                        .setIndexingType(0)
                        .setJoinableValueType(0)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("timedText", "com.google.android.appfunctions.schema.common.v1.video.TimedText")
                        .setCardinality(1)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
