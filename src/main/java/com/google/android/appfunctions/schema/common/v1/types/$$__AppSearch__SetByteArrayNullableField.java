/*
 * Maps SetByteArrayNullableField objects to and from GenericDocument with a single bytes property
 * "value" that may be absent. A null value is written by leaving the property out. Reading an
 * absent or empty property gives null back, which matches the optional cardinality declared in
 * getSchema.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetByteArrayNullableField implements DocumentClassFactory<SetByteArrayNullableField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField";

    @Override
    @NonNull
    public SetByteArrayNullableField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        byte[][] existingValueArray = genericDoc.getPropertyBytesArray("value");
        byte[] value;
        // Null covers both a missing property and a zero-length outer array; when several arrays
        // are stored, for example two, only index 0 is used.
        if (existingValueArray == null || existingValueArray.length == 0) {
            value = null;
        } else {
            value = existingValueArray[0];
        }
        return new SetByteArrayNullableField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetByteArrayNullableField document) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        byte[] value = document.getValue();
        if (value != null) {
            // The one array becomes the only element of the outer array passed to the setter.
            builder.setPropertyBytes("value",  new byte[][] {value});
        }
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetByteArrayNullableField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.BytesPropertyConfig.Builder("value")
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
