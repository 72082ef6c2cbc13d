/*
 * Stores a list of booleans as the repeated property value and reads it back as a List<Boolean>.
 * Reading copies the primitive array element by element, and a missing property becomes an empty
 * list. Writing unboxes each list element into a primitive array.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetBooleanListField implements DocumentClassFactory<SetBooleanListField> {
    /**
     * The name of the schema type for SetBooleanListField.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField";

    @Override
    public SetBooleanListField fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        List<Boolean> value__copy;
        // A missing property gives null here, which becomes an unmodifiable empty list instead of
        // a null field.
        boolean[] value__asBooleanArray = genericDoc.getPropertyBooleanArray("value");
        if (value__asBooleanArray == null) {
            value__copy = Collections.emptyList();
        } else {
            value__copy = new ArrayList<>(value__asBooleanArray.length);
            for (int i = 0; i < value__asBooleanArray.length; ++i) {
                // Each primitive is boxed as it is copied, keeping array order, so [true, false]
                // becomes a two-item list.
                Boolean value__copyItem = value__asBooleanArray[i];
                value__copy.add(value__copyItem);
            }
        }
        return new SetBooleanListField(namespace, id, value__copy);
    }

    @Override
    public GenericDocument toGenericDocument(SetBooleanListField dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        if (dataClass.getValue() != null) {
            // Elements are unboxed as they are copied, so the list must not contain null elements.
            boolean[] valueCopy = new boolean[dataClass.getValue().size()];
            int valueCopyIndex = 0;
            // A NullPointerException would otherwise be raised here by the unboxing conversion.
            for (boolean item : dataClass.getValue()) {
                valueCopy[valueCopyIndex] = item;
                valueCopyIndex++;
            }
            builder.setPropertyBoolean("value", valueCopy);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // REPEATED allows zero or more boolean values.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("value")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
