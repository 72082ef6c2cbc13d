/*
 * Maps SetFloatField objects to and from GenericDocument by storing the float in a required
 * property "value" that the schema declares as a double. Writing widens the float to double and
 * reading narrows it back, so a float survives the round trip unchanged.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetFloatField implements DocumentClassFactory<SetFloatField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetFloatField";

    @Override
    @NonNull
    public SetFloatField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        // Narrowing cast: a double written by this class returns to its exact float, so 0.1f
        // stored as 0.10000000149011612 reads back as 0.1f. A larger double such as 1e40 becomes
        // Infinity, and an absent property reads as 0.0.
        float value = (float) genericDoc.getPropertyDouble("value");
        return new SetFloatField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetFloatField document) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        // Widening float to double is exact, so no precision is lost on write.
        builder.setPropertyDouble("value",  java.lang.Float.valueOf(document.getValue()).doubleValue());
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetFloatField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("value")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .build())
            .build();
    }

    @Override
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
