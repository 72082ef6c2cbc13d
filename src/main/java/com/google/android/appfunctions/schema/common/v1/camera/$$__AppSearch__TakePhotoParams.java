/*
 * Maps TakePhotoParams, which carries an optional delay in seconds, to and from AppSearch
 * GenericDocuments and supplies its schema. AppSearch keeps integer properties as longs, so the
 * delay is widened on write and narrowed back to an int on read. A null delay is omitted on write,
 * and an absent property reads back as null.
 */
package com.google.android.appfunctions.schema.common.v1.camera;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/**
 * The generated document wrapper class from {@link TakePhotoParams}.
 * @hide
 */
public final class $$__AppSearch__TakePhotoParams implements DocumentClassFactory<TakePhotoParams> {
    /**
     * Schema name in {@link AppSearchSchema}.
     *
     * @hide
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams";

    @Override
    @NonNull
    @SuppressLint({"UnusedVariable", "deprecation", "CheckResult"})
    public TakePhotoParams fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String androidAppsearchNamespace = genericDoc.getNamespace();
        String androidAppsearchId = genericDoc.getId();
        Integer delaySeconds = null;
        // Only the first stored value is used. A missing or empty array leaves delaySeconds null.
        long[] delaySecondsCopy = genericDoc.getPropertyLongArray("delaySeconds");
        if (delaySecondsCopy != null && delaySecondsCopy.length != 0) {
            // The narrowing cast keeps the low 32 bits. Values within int range read back
            // unchanged, while larger stored values wrap; for example, 4294967301 becomes 5.
            delaySeconds = (int) delaySecondsCopy[0];
        }
        return new TakePhotoParams(androidAppsearchNamespace, androidAppsearchId, delaySeconds);
    }

    @Override
    @NonNull
    @SuppressLint({"UnusedVariable", "deprecation", "CheckResult"})
    public GenericDocument toGenericDocument(@NonNull TakePhotoParams dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        Integer delaySeconds = dataClass.getDelaySeconds();
        if (delaySeconds != null) {
            // The Integer is unboxed and widened to long, matching the long property the schema
            // declares.
            builder.setPropertyLong("delaySeconds", delaySeconds);
        }
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // No nested document types are used, so the dependency list is empty.
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // Cardinality 2 is AppSearch's optional constant, matching the nullable delay. Indexing
        // type 0 leaves the value stored but not indexed for range queries.
        return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams").addProperty(
                new AppSearchSchema.LongPropertyConfig.Builder("delaySeconds")
                    .setCardinality(2)
                    .setIndexingType(0)
                    .build()
            )
            .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
