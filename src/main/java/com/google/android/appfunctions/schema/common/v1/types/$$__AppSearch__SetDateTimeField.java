/*
 * Maps SetDateTimeField objects to and from GenericDocument, where the "value" property holds a
 * nested DateTime document. Each direction hands the nested object to AppSearch's own
 * document-class conversion, so DateTime must itself be a document class that the mapping can
 * handle. getDependencyDocumentClasses reports DateTime so its schema can be registered together
 * with this one.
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

public final class $$__AppSearch__SetDateTimeField implements DocumentClassFactory<SetDateTimeField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField";

    @Override
    @NonNull
    public SetDateTimeField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        GenericDocument existingValue = genericDoc.getPropertyDocument("value");
        DateTime value;
        if (existingValue != null) {
            // Converts the nested document through the mapping context passed in, which can throw
            // AppSearchException; a missing property leaves the value null.
            value = existingValue.toDocumentClass(DateTime.class, mappingContext);
        } else {
            value = null;
        }
        return new SetDateTimeField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetDateTimeField document) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        DateTime value = document.getValue();
        if (value != null) {
            // Serializes the DateTime into its own nested GenericDocument; a null value leaves the
            // property unset.
            builder.setPropertyDocument("value",  GenericDocument.fromDocumentClass(value));
        }
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        // Returns a new mutable list on each call, holding only DateTime, the one nested type this
        // schema refers to.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(DateTime.class);
        return dependencies;
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetDateTimeField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("value",
                    "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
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
