/*
 * Stores an optional boolean in the property value and reads it back as a nullable Boolean.
 * Absence, not false, stands for null: reading uses the array accessor to tell a missing property
 * from a stored false, and writing omits the property for null.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetBooleanNullableField implements DocumentClassFactory<SetBooleanNullableField> {
    /**
     * The name of the schema type for SetBooleanNullableField.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField";

    @Override
    public SetBooleanNullableField fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        Boolean value;
        // The array accessor returns null for a missing property, whereas getPropertyBoolean would
        // return false. A missing or empty array therefore yields null, and [false] yields false.
        boolean[] valueCopy = genericDoc.getPropertyBooleanArray("value");
        if (valueCopy == null || valueCopy.length == 0) {
            value = null;
        } else {
            value = valueCopy[0];
        }
        return new SetBooleanNullableField(namespace, id, value);
    }

    @Override
    public GenericDocument toGenericDocument(SetBooleanNullableField dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        // getValue is unboxed only after the null check, so a null value just leaves the property
        // unset.
        if (dataClass.getValue() != null) {
            builder.setPropertyBoolean("value", dataClass.getValue());
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // OPTIONAL allows zero or one boolean value.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("value")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
