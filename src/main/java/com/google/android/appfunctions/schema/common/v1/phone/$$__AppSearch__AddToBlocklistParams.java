/*
 * Maps AddToBlocklistParams objects to and from AppSearch GenericDocuments with three
 * single-valued string properties: type, phoneNumber and contactId. toGenericDocument copies each
 * non-null getter value into a builder keyed by SCHEMA_NAME. fromGenericDocument reads each
 * property back, taking its first value or null. getSchema declares type as required and the other
 * two as optional, and marks each string as neither tokenized, indexed nor joinable, so these
 * values are stored and returned but cannot be matched by search queries.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/** Converts {@link AddToBlocklistParams} to and from {@link GenericDocument}. */
public final class $$__AppSearch__AddToBlocklistParams
    implements DocumentClassFactory<AddToBlocklistParams> {
    /**
     * Shared by the document builder and getSchema, so documents written here carry the schema
     * type that getSchema registers.
     */
    public static final String SCHEMA_NAME =
        "com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams";

    @Override
    public AddToBlocklistParams fromGenericDocument(
        GenericDocument document,
        DocumentClassMappingContext mappingContext
    ) {
        String namespace = document.getNamespace();
        String id = document.getId();
        String[] typeNullable = document.getPropertyStringArray("type");
        // A missing property and a zero-length array both give null. When several values are
        // stored only the first is used, e.g. {"a","b"} reads as "a".
        String type =
            (typeNullable == null || typeNullable.length <= 0)
                ? null
                : typeNullable[0];
        String[] phoneNumberNullable = document.getPropertyStringArray("phoneNumber");
        String phoneNumber =
            (phoneNumberNullable == null || phoneNumberNullable.length <= 0)
                ? null
                : phoneNumberNullable[0];
        String[] contactIdNullable = document.getPropertyStringArray("contactId");
        String contactId =
            (contactIdNullable == null || contactIdNullable.length <= 0)
                ? null
                : contactIdNullable[0];
        return new AddToBlocklistParams(namespace, id, type, phoneNumber, contactId);
    }

    @Override
    public GenericDocument toGenericDocument(AddToBlocklistParams instance) {
        String namespace = instance.getNamespace();
        String id = instance.getId();
        // Namespace and id come straight from the instance and set the document's identity;
        // fromGenericDocument passes them back to the constructor unchanged.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
        String type = instance.getType();
        // Null strings are left out of the document rather than stored, which lets
        // fromGenericDocument see them as absent and return null.
        if (type != null) {
            builder.setPropertyString("type", type);
        }
        String phoneNumber = instance.getPhoneNumber();
        if (phoneNumber != null) {
            builder.setPropertyString("phoneNumber", phoneNumber);
        }
        String contactId = instance.getContactId();
        if (contactId != null) {
            builder.setPropertyString("contactId", contactId);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // None of the properties nests a document, so there are no dependent schemas.
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // type is the only required property here. Each string uses TOKENIZER_TYPE_NONE and
        // INDEXING_TYPE_NONE, so its text is kept verbatim but not added to the search index, and
        // JOINABLE_VALUE_TYPE_NONE keeps it out of joins.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("type")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                    .build())
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("phoneNumber")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                    .build())
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("contactId")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                    .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
