/*
 * Wraps a list of Attachments as the repeated document property value, converting in both
 * directions and describing its schema. Reading maps each array element through the Attachment
 * mapping in order. A missing property becomes an empty list, so the object never receives null.
 * Writing converts each list item to a child document and stores the whole array. Attachment is
 * reported as the one dependency.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetAttachmentListField implements DocumentClassFactory<SetAttachmentListField> {
    /**
     * The name of the schema type for SetAttachmentListField.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField";

    @Override
    public SetAttachmentListField fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        List<Attachment> value__copy;
        // getPropertyDocumentArray returns null when the property is absent. That case becomes
        // Collections.emptyList(), which cannot be modified.
        androidx.appsearch.app.GenericDocument[] value__asGenericDocumentArray = genericDoc.getPropertyDocumentArray("value");
        if (value__asGenericDocumentArray == null) {
            value__copy = Collections.emptyList();
        } else {
            // The list is sized to the array, and order is kept, so element i of the document
            // becomes item i of the list.
            value__copy = new ArrayList<>(value__asGenericDocumentArray.length);
            for (int i = 0; i < value__asGenericDocumentArray.length; ++i) {
                // Each child is mapped separately. A failure on any element aborts the whole
                // conversion with AppSearchException.
                Attachment value__copyItem = value__asGenericDocumentArray[i].toDocumentClass(Attachment.class, logger);
                value__copy.add(value__copyItem);
            }
        }
        return new SetAttachmentListField(namespace, id, value__copy);
    }

    @Override
    public GenericDocument toGenericDocument(SetAttachmentListField dataClass) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        if (dataClass.getValue() != null) {
            // The array is sized from the list and filled in iteration order, so a three-item list
            // yields three child documents in the same order.
            GenericDocument[] valueCopy = new GenericDocument[dataClass.getValue().size()];
            int valueCopyIndex = 0;
            for (Attachment item : dataClass.getValue()) {
                valueCopy[valueCopyIndex] = GenericDocument.fromDocumentClass(item);
                valueCopyIndex++;
            }
            // The whole array is set at once, replacing any earlier value for the property. An
            // empty list stores an empty array.
            builder.setPropertyDocument("value", valueCopy);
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
        // REPEATED cardinality allows zero or more Attachment children under value.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("value", "com.google.android.appfunctions.schema.common.v1.types.Attachment")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                .setShouldIndexNestedProperties(false)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
