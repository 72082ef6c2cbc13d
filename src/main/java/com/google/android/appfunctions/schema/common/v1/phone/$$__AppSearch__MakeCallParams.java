/*
 * Maps MakeCallParams objects to and from AppSearch GenericDocuments with three string properties
 * (type, phoneNumber, contactId) and three boolean flags (shouldRecord, isSpeakerOn, isVideoCall).
 * toGenericDocument copies only non-null values into a builder keyed by SCHEMA_NAME.
 * fromGenericDocument reads each property's first value, or null when it is absent, so unset
 * values round-trip as null. getSchema declares type as required and the other five as optional,
 * with strings stored but neither tokenized, indexed nor joinable. Property name literals appear
 * in all three methods and must be changed together.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/** Converts {@link MakeCallParams} to and from {@link GenericDocument}. */
public final class $$__AppSearch__MakeCallParams implements DocumentClassFactory<MakeCallParams> {
    /**
     * Serves both as the type on written documents and as the registered schema name.
     */
    public static final String SCHEMA_NAME =
        "com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams";

    @Override
    public MakeCallParams fromGenericDocument(
        GenericDocument document,
        DocumentClassMappingContext mappingContext
    ) {
        String namespace = document.getNamespace();
        String id = document.getId();
        String[] typeNullable = document.getPropertyStringArray("type");
        // A null or empty array gives null; values after element 0 are ignored, e.g. {"x","y"}
        // reads as "x".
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
        boolean[] shouldRecordNullable = document.getPropertyBooleanArray("shouldRecord");
        // Flags are boxed so an absent property reads as null instead of false, while a stored
        // false stays false.
        Boolean shouldRecord =
            (shouldRecordNullable == null || shouldRecordNullable.length <= 0)
                ? null
                : shouldRecordNullable[0];
        boolean[] isSpeakerOnNullable = document.getPropertyBooleanArray("isSpeakerOn");
        Boolean isSpeakerOn =
            (isSpeakerOnNullable == null || isSpeakerOnNullable.length <= 0)
                ? null
                : isSpeakerOnNullable[0];
        boolean[] isVideoCallNullable = document.getPropertyBooleanArray("isVideoCall");
        Boolean isVideoCall =
            (isVideoCallNullable == null || isVideoCallNullable.length <= 0)
                ? null
                : isVideoCallNullable[0];
        // The constructor receives three adjacent Strings and then three adjacent Booleans, so
        // this order must match its parameter order exactly; a swap would still compile.
        return new MakeCallParams(
            namespace,
            id,
            type,
            phoneNumber,
            contactId,
            shouldRecord,
            isSpeakerOn,
            isVideoCall);
    }

    @Override
    public GenericDocument toGenericDocument(MakeCallParams instance) {
        String namespace = instance.getNamespace();
        String id = instance.getId();
        // Namespace and id taken from the instance set the document's identity;
        // fromGenericDocument hands them back to the constructor unchanged.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
        String type = instance.getType();
        // Null values are skipped, leaving the property out of the document so that
        // fromGenericDocument maps it back to null.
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
        // shouldRecord is read from the field directly and the other flags through accessors; in
        // each case a null leaves the property unset rather than stored as false.
        Boolean shouldRecord = instance.shouldRecord;
        if (shouldRecord != null) {
            builder.setPropertyBoolean("shouldRecord", shouldRecord);
        }
        Boolean isSpeakerOn = instance.isSpeakerOn();
        if (isSpeakerOn != null) {
            builder.setPropertyBoolean("isSpeakerOn", isSpeakerOn);
        }
        Boolean isVideoCall = instance.isVideoCall();
        if (isVideoCall != null) {
            builder.setPropertyBoolean("isVideoCall", isVideoCall);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // No property nests another document, so there are no dependent schemas to register.
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // type is the only required property. Each string uses TOKENIZER_TYPE_NONE,
        // INDEXING_TYPE_NONE and JOINABLE_VALUE_TYPE_NONE, so its value is returned with the
        // document but cannot be matched by a query or used in a join.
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
            .addProperty(
                new AppSearchSchema.BooleanPropertyConfig.Builder("shouldRecord")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .build())
            .addProperty(
                new AppSearchSchema.BooleanPropertyConfig.Builder("isSpeakerOn")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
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
