/*
 * Stores a single boolean in the property value of a GenericDocument and reads it back, with a
 * schema that declares it required. There is no nested type, so the dependency list is empty.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetBooleanField implements DocumentClassFactory<SetBooleanField> {
    /**
     * The name of the schema type for SetBooleanField.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField";

    @Override
    public SetBooleanField fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        // getPropertyBoolean returns false when value is absent, so a document without the
        // property reads as false.
        boolean value = genericDoc.getPropertyBoolean("value");
        return new SetBooleanField(namespace, id, value);
    }

    @Override
    public GenericDocument toGenericDocument(SetBooleanField dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        // The primitive is always written, true or false, since it can never be null.
        builder.setPropertyBoolean("value", dataClass.getValue());
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // A required single boolean with no indexing options.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("value")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
