/*
 * Maps SetByteArrayListField objects to and from GenericDocument, storing a list of byte arrays as
 * one repeated bytes property named "value". Reading turns the stored outer array into a list, and
 * writing copies the list back into an outer array. getSchema declares the property as repeated
 * under the same name, so both directions line up.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetByteArrayListField implements DocumentClassFactory<SetByteArrayListField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField";

    @Override
    @NonNull
    public SetByteArrayListField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        byte[][] existingValueArray = genericDoc.getPropertyBytesArray("value");
        List<byte[]> value;
        // A missing property yields an immutable empty list rather than null, so callers get a
        // list from this path but cannot add to it.
        if (existingValueArray == null) {
            value = Collections.emptyList();
        } else {
            value = new ArrayList<>(existingValueArray.length);
            for (int i = 0; i < existingValueArray.length; i++) {
                // Adds each inner array reference as it is; the byte contents are not copied here.
                value.add(existingValueArray[i]);
            }
        }
        return new SetByteArrayListField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetByteArrayListField document) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        List<byte[]> value = document.getValue();
        if (value != null) {
            // Sized from the list so each slot is filled once; for a list of three arrays the loop
            // writes slots 0, 1 and 2, and an empty list writes a zero-length array.
            byte[][] valueCopy = new byte[value.size()][];
            int i = 0;
            for (byte[] item :  value) {
                valueCopy[i++] = item;
            }
            builder.setPropertyBytes("value",  valueCopy);
        }
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetByteArrayListField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.BytesPropertyConfig.Builder("value")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                .build())
            .build();
    }

    @Override
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
