/*
 * Maps Call objects to and from AppSearch GenericDocuments holding a contactId string and an
 * isVideoCall flag. toGenericDocument writes each value only when it is non-null.
 * fromGenericDocument reads each property's first value, or null when it is absent, so the two
 * methods round-trip nulls. getSchema declares contactId as required and unindexed, and
 * isVideoCall as optional; property names here must stay in step with the two conversion methods.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/** Converts {@link Call} to and from {@link GenericDocument}. */
public final class $$__AppSearch__Call implements DocumentClassFactory<Call> {
    public static final String SCHEMA_NAME =
        "com.google.android.appfunctions.schema.common.v1.phone.Call";

    @Override
    public Call fromGenericDocument(
        GenericDocument document,
        DocumentClassMappingContext mappingContext
    ) {
        String namespace = document.getNamespace();
        String id = document.getId();
        String[] contactIdNullable = document.getPropertyStringArray("contactId");
        // A null or empty array gives null; otherwise element 0 is used and any further values are
        // dropped.
        String contactId =
            (contactIdNullable == null || contactIdNullable.length <= 0)
                ? null
                : contactIdNullable[0];
        boolean[] isVideoCallNullable = document.getPropertyBooleanArray("isVideoCall");
        // Held as a Boolean so that an absent flag reads as null rather than defaulting to false;
        // a present flag is autoboxed from element 0.
        Boolean isVideoCall =
            (isVideoCallNullable == null || isVideoCallNullable.length <= 0)
                ? null
                : isVideoCallNullable[0];
        return new Call(namespace, id, contactId, isVideoCall);
    }

    @Override
    public GenericDocument toGenericDocument(Call instance) {
        String namespace = instance.getNamespace();
        String id = instance.getId();
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
        String contactId = instance.getContactId();
        // Null values are omitted from the document, so reading it back gives null for them again.
        if (contactId != null) {
            builder.setPropertyString("contactId", contactId);
        }
        Boolean isVideoCall = instance.isVideoCall();
        if (isVideoCall != null) {
            builder.setPropertyBoolean("isVideoCall", isVideoCall);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // No nested documents, hence no dependent schemas.
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // contactId is required but stored without tokenizing, indexing or joining, so it cannot
        // be found by a text query; isVideoCall is optional.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("contactId")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                    .build())
            .addProperty(
                new AppSearchSchema.BooleanPropertyConfig.Builder("isVideoCall")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
