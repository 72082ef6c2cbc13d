/*
 * Maps SetDateTimeListField objects to and from GenericDocument, holding a list of DateTime values
 * as a repeated nested-document property "value". Reading converts each stored nested document
 * into a DateTime through the mapping context. Writing converts each DateTime into a nested
 * GenericDocument in list order. getSchema and getDependencyDocumentClasses together tell
 * AppSearch that DateTime must be registered with this type.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetDateTimeListField implements DocumentClassFactory<SetDateTimeListField> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField";

    @Override
    @NonNull
    public SetDateTimeListField fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        GenericDocument[] existingValueArray = genericDoc.getPropertyDocumentArray("value");
        List<DateTime> value;
        if (existingValueArray == null) {
            // A missing property gives an immutable empty list, not null.
            value = Collections.emptyList();
        } else {
            value = new ArrayList<>(existingValueArray.length);
            for (int i = 0; i < existingValueArray.length; i++) {
                DateTime valueConv;
                // Each element goes through the mapping context; if one conversion throws
                // AppSearchException the whole read fails and no partial list is returned.
                valueConv = existingValueArray[i].toDocumentClass(DateTime.class, mappingContext);
                value.add(valueConv);
            }
        }
        return new SetDateTimeListField(namespace, id, value);
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull SetDateTimeListField document) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
        List<DateTime> value = document.getValue();
        if (value != null) {
            // One slot per list element, in list order; for two dates the loop fills indices 0 and
            // 1, and an empty list writes a zero-length array.
            GenericDocument[] valueCopy = new GenericDocument[value.size()];
            int i = 0;
            for (DateTime item : value) {
                GenericDocument itemConv;
                // Each DateTime is converted on its own, so a failure on any element propagates as
                // AppSearchException before the property is set.
                itemConv = GenericDocument.fromDocumentClass(item);
                valueCopy[i++] = itemConv;
            }
            builder.setPropertyDocument("value",  valueCopy);
        }
        return builder.build();
    }

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(DateTime.class);
        return dependencies;
    }

    /**
     * Returns the {@link AppSearchSchema} instance built from the {@link SetDateTimeListField} class.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("value",
                    "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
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
