/*
 * Converts an Attachment object to and from an AppSearch GenericDocument and supplies the schema
 * it is stored under. Reading copies the namespace and id, keeps the first value of the
 * displayName and mimeType string arrays, and rebuilds the nested uri document through Uri's own
 * mapping. Writing does the reverse and leaves out any property whose value is null. Uri is
 * reported as a dependency so its schema can be registered with this one. The property name
 * strings used in both directions and in the schema must stay identical.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__Attachment implements DocumentClassFactory<Attachment> {
    /**
     * The name of the schema type for Attachment.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.Attachment";

    @Override
    public Attachment fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String displayName;
        // Single strings are read through the array accessor. A missing or empty array gives null;
        // otherwise only element 0 is kept, so ["a.txt", "b.txt"] yields "a.txt".
        String[] displayNameCopy = genericDoc.getPropertyStringArray("displayName");
        if (displayNameCopy == null || displayNameCopy.length == 0) {
            displayName = null;
        } else {
            displayName = displayNameCopy[0];
        }
        String mimeType;
        String[] mimeTypeCopy = genericDoc.getPropertyStringArray("mimeType");
        if (mimeTypeCopy == null || mimeTypeCopy.length == 0) {
            mimeType = null;
        } else {
            mimeType = mimeTypeCopy[0];
        }
        Uri uri;
        // A missing nested document leaves uri null. Otherwise the child is mapped to Uri with the
        // same mapping context, and that mapping can throw AppSearchException.
        androidx.appsearch.app.GenericDocument uriCopy = genericDoc.getPropertyDocument("uri");
        if (uriCopy == null) {
            uri = null;
        } else {
            uri = uriCopy.toDocumentClass(Uri.class, logger);
        }
        return new Attachment(namespace, id, displayName, mimeType, uri);
    }

    @Override
    public GenericDocument toGenericDocument(Attachment dataClass) throws AppSearchException {
        // The document keeps the object's namespace and id and is tagged with SCHEMA_NAME, so
        // fromGenericDocument recovers the same identity.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        if (dataClass.getDisplayName() != null) {
            builder.setPropertyString("displayName", dataClass.getDisplayName());
        }
        if (dataClass.getMimeType() != null) {
            builder.setPropertyString("mimeType", dataClass.getMimeType());
        }
        if (dataClass.getUri() != null) {
            // The Uri is converted through its own document-class mapping and stored as a child
            // document.
            builder.setPropertyDocument("uri", GenericDocument.fromDocumentClass(dataClass.getUri()));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> res = new ArrayList<>();
        // Uri must be listed because the uri property below refers to the Uri schema type by name.
        res.add(Uri.class);
        return res;
    }

    @Override
    public AppSearchSchema getSchema() {
        // Both strings are stored with no tokenizing, indexing or joining. The nested uri document
        // does not index its own properties.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("displayName")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build())
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("mimeType")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("uri", "com.google.android.appfunctions.schema.common.v1.types.Uri")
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
