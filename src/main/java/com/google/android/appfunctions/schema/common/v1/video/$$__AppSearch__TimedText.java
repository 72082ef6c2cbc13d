/*
 * Maps TimedText objects to and from AppSearch GenericDocuments and declares their schema: a start
 * time, a duration, a confidence score and an optional text string. The two conversion methods and
 * getSchema share the same four property names, including the spelling durationMills. Renaming a
 * property in only one place would stop stored documents from reading back.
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

public final class $$__AppSearch__TimedText implements DocumentClassFactory<TimedText> {
    /** Schema name of document class. */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.video.TimedText";

    @Override
    public TimedText fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext mappingContext) {
        String prop_1 = genericDoc.getNamespace();
        String prop_2 = genericDoc.getId();
        long prop_3;
        // The long and double reads have no null check because they return primitives, so a
        // document lacking one of these properties yields zero rather than null.
        prop_3 = genericDoc.getPropertyLong("startTimeMillis");
        long prop_4;
        prop_4 = genericDoc.getPropertyLong("durationMills");
        double prop_5;
        prop_5 = genericDoc.getPropertyDouble("confidence");
        String prop_7;
        String[] prop_6;
        // Only the first text value is kept. Extra values are ignored, and a missing or empty
        // array yields null.
        prop_6 = genericDoc.getPropertyStringArray("text");
        if (prop_6 != null && prop_6.length != 0) {
            prop_7 = prop_6[0];
        } else {
            prop_7 = null;
        }
        return new TimedText(prop_1, prop_2, prop_3, prop_4, prop_5, prop_7);
    }

    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull TimedText data) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(data.getNamespace(), data.getId(), SCHEMA_NAME);
        // Numeric fields are always written, even when zero, while text is written only when it is
        // non-null.
        builder.setPropertyLong("startTimeMillis", data.getStartTimeMillis());
        builder.setPropertyLong("durationMills", data.getDurationMills());
        builder.setPropertyDouble("confidence", data.getConfidence());
        String prop_8 = data.getText();
        if (prop_8 != null) {
            builder.setPropertyString("text", prop_8);
        }
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @SuppressLint("WrongConstant")
    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        // All four properties share one cardinality value. The text property uses the same
        // tokenizer, indexing and joinable settings as the string properties in the other
        // factories.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("startTimeMillis")
                        .setCardinality(3)
                        .setIndexingType(0)
                        .build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("durationMills")
                        .setCardinality(3)
                        .setIndexingType(0)
                        .build())
                .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("confidence")
                        .setCardinality(3)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("text")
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
