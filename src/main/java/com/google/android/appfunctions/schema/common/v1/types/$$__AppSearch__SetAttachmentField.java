/*
 * Wraps a single Attachment as the required property value, converting it to and from a
 * GenericDocument and describing its schema. Reading maps the nested document through the
 * Attachment mapping, which in turn maps its Uri. Writing omits value when it is null. Attachment
 * is the one dependency.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__SetAttachmentField implements DocumentClassFactory<SetAttachmentField> {
    /**
     * The name of the schema type for SetAttachmentField.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField";

    @Override
    public SetAttachmentField fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        Attachment value;
        // An absent value property gives a null value, not an exception. A present one is mapped
        // with the same context, so its nested uri is rebuilt too.
        androidx.appsearch.app.GenericDocument valueCopy = genericDoc.getPropertyDocument("value");
        if (valueCopy == null) {
            value = null;
        } else {
            value = valueCopy.toDocumentClass(Attachment.class, logger);
        }
        return new SetAttachmentField(namespace, id, value);
    }

    @Override
    public GenericDocument toGenericDocument(SetAttachmentField dataClass) throws AppSearchException {
        // The wrapper keeps its own namespace and id. The nested Attachment carries its own.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        if (dataClass.getValue() != null) {
            builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(dataClass.getValue()));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> res = new ArrayList<>();
        // Only Attachment is listed here; its Uri dependency is reported by Attachment's own
        // getDependencyDocumentClasses.
        res.add(Attachment.class);
        return res;
    }

    @Override
    public AppSearchSchema getSchema() {
        // value is declared required, single-valued and refers to the Attachment schema type by
        // full name. Its nested properties are not indexed.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("value", "com.google.android.appfunctions.schema.common.v1.types.Attachment")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setShouldIndexNestedProperties(false)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
