/*
 * Maps SetDateTimeNullableField objects to and from GenericDocument with an optional nested
 * DateTime document in the property "value". A null value is written by leaving the property out
 * and is read back as null when the property is missing. DateTime conversion in both directions
 * goes through AppSearch's document-class mapping, which is why getDependencyDocumentClasses lists
 * DateTime.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__SetDateTimeNullableField implements DocumentClassFactory<SetDateTimeNullableField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField";

    @Override
    @NonNull
    public SetDateTimeNullableField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        // getPropertyDocument gives the first nested document when any are stored, or null when
        // the property is missing.
        GenericDocument existingValue = genericDoc.getPropertyDocument("value");
        DateTime value;
        if (existingValue != null) {
            // Conversion uses the caller's mapping context and can throw AppSearchException, which
            // propagates unchanged.
            value = existingValue.toDocumentClass(DateTime.class, mappingContext);
        } else {
            value = null;
        }
        return new SetDateTimeNullableField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetDateTimeNullableField document) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        DateTime value = document.getValue();
        if (value != null) {
            // Skipping the setter for null leaves the property absent, which the optional
            // cardinality below allows.
            builder.setPropertyDocument("value",  GenericDocument.fromDocumentClass(value));
        }
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        // A fresh mutable list on each call, naming the one nested class this schema depends on.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(DateTime.class);
        return dependencies;
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetDateTimeNullableField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("value",
                    "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
            .build();
    }

    @Override
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
