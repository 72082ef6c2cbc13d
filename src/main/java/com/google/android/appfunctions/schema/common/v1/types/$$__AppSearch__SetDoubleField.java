/*
 * Maps SetDoubleField objects to and from GenericDocument with one required double property
 * "value". Because the value is a primitive, it is always written, and reading passes the stored
 * double straight into the constructor with no null handling.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetDoubleField implements DocumentClassFactory<SetDoubleField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetDoubleField";

    @Override
    @NonNull
    public SetDoubleField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        // A primitive read: if the property is absent the library's default of 0.0 comes back, so
        // a missing value and a stored 0.0 look the same here.
        double value = genericDoc.getPropertyDouble("value");
        return new SetDoubleField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetDoubleField document) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        // Always set, even for 0.0 or NaN, since a primitive double has no null state.
        builder.setPropertyDouble("value",  document.getValue());
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetDoubleField} class.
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
