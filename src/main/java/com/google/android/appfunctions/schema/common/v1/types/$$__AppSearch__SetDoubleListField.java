/*
 * Maps SetDoubleListField objects to and from GenericDocument, storing a List<Double> as a
 * repeated double property "value". Reading boxes each stored primitive double into a new list,
 * and writing unboxes each list element into a primitive array. getSchema declares the property as
 * repeated under the same name, so both directions and the schema agree.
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

public final class $$__AppSearch__SetDoubleListField implements DocumentClassFactory<SetDoubleListField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField";

    @Override
    @NonNull
    public SetDoubleListField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        double[] existingValueArray = genericDoc.getPropertyDoubleArray("value");
        List<Double> value;
        if (existingValueArray == null) {
            // A missing property gives an immutable empty list rather than null.
            value = Collections.emptyList();
        } else {
            value = new ArrayList<>(existingValueArray.length);
            for (int i = 0; i < existingValueArray.length; i++) {
                // Autoboxing turns each primitive into a Double, and order is kept: [1.5, 2.0]
                // becomes a list holding 1.5 then 2.0.
                value.add(existingValueArray[i]);
            }
        }
        return new SetDoubleListField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetDoubleListField document) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        List<Double> value = document.getValue();
        if (value != null) {
            double[] valueCopy = new double[value.size()];
            int i = 0;
            for (Double item : value) {
                // Auto-unboxing here means every element must be non-null; a null element throws
                // NullPointerException before the property is set.
                valueCopy[i++] = item;
            }
            // An empty list writes a zero-length array rather than leaving the property unset.
            builder.setPropertyDouble("value",  valueCopy);
        }
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetDoubleListField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("value")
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
