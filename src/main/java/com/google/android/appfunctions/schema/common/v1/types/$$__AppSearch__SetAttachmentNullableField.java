/*
 * Wraps an optional Attachment in the property value, converting to and from a GenericDocument and
 * describing its schema. Reading maps the nested document through the Attachment mapping when
 * present and gives null when absent. Writing omits value when it is null.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__SetAttachmentNullableField implements DocumentClassFactory<SetAttachmentNullableField> {
    /**
     * The name of the schema type for SetAttachmentNullableField.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField";

    @Override
    public SetAttachmentNullableField fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        Attachment value;
        // A missing child yields null, which matches the OPTIONAL cardinality declared below. A
        // present child is mapped with the shared context.
        androidx.appsearch.app.GenericDocument valueCopy = genericDoc.getPropertyDocument("value");
        if (valueCopy == null) {
            value = null;
        } else {
            value = valueCopy.toDocumentClass(Attachment.class, logger);
        }
        return new SetAttachmentNullableField(namespace, id, value);
    }

    @Override
    public GenericDocument toGenericDocument(SetAttachmentNullableField dataClass) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        // When value is null the property is not written at all, so reading the document back
        // gives null again.
        if (dataClass.getValue() != null) {
            builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(dataClass.getValue()));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> res = new ArrayList<>();
        res.add(Attachment.class);
        return res;
    }

    @Override
    public AppSearchSchema getSchema() {
        // OPTIONAL lets value hold zero or one Attachment child, whose nested properties are not
        // indexed.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("value", "com.google.android.appfunctions.schema.common.v1.types.Attachment")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
