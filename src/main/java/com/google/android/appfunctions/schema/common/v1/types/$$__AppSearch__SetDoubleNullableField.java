/*
 * Maps SetDoubleNullableField objects to and from GenericDocument with an optional double property
 * "value" held as a boxed Double. Null is represented by omitting the property. Reading goes
 * through the array getter so that an absent property can be told apart from a stored 0.0.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetDoubleNullableField implements DocumentClassFactory<SetDoubleNullableField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField";

    @Override
    @NonNull
    public SetDoubleNullableField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        double[] existingValueArray = genericDoc.getPropertyDoubleArray("value");
        Double value;
        // Unlike the primitive getter, this array check sees absence: no property or a zero-length
        // array gives null, while a stored 0.0 gives 0.0; with several values only the first is
        // used.
        if (existingValueArray == null || existingValueArray.length == 0) {
            value = null;
        } else {
            value = existingValueArray[0];
        }
        return new SetDoubleNullableField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetDoubleNullableField document) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        Double value = document.getValue();
        if (value != null) {
            // Unboxed only after the null check, so the setter receives a primitive; null leaves
            // the property out.
            builder.setPropertyDouble("value",  value);
        }
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetDoubleNullableField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("value")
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
