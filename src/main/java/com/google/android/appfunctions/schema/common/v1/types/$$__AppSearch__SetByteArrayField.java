/*
 * Converts SetByteArrayField objects to and from AppSearch GenericDocument form and describes the
 * schema, which has one bytes property named "value". fromGenericDocument reads the namespace, id
 * and that property, and toGenericDocument writes them back under SCHEMA_NAME. getSchema declares
 * the same property name, so both directions and the stored schema agree.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetByteArrayField implements DocumentClassFactory<SetByteArrayField> {
    /**
     * Schema type name stamped on every document this factory builds and returned by getSchema and
     * getSchemaName; changing it changes which stored documents match this type.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField";

    @Override
    @NonNull
    public SetByteArrayField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        byte[][] existingValueArray = genericDoc.getPropertyBytesArray("value");
        byte[] value;
        // A missing property gives null, and so does a zero-length outer array; when two arrays
        // are stored, only the first is kept.
        if (existingValueArray == null || existingValueArray.length == 0) {
            value = null;
        } else {
            value = existingValueArray[0];
        }
        return new SetByteArrayField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetByteArrayField document) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        byte[] value = document.getValue();
        if (value != null) {
            // Wraps the single array in a one-element outer array, the shape the bytes setter
            // takes; a null value leaves the property unset.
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
     * Returns the {@link AppSearchSchema} instance built from the {@link SetByteArrayField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.BytesPropertyConfig.Builder("value")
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
