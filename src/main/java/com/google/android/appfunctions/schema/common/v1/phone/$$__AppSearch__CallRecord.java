/*
 * Maps CallRecord objects to and from AppSearch GenericDocuments with seven properties: four
 * strings, a boolean, a long duration and a nested DateTime document for startTime.
 * toGenericDocument copies each non-null getter value into a builder keyed by SCHEMA_NAME,
 * converting startTime into its own GenericDocument. fromGenericDocument reverses this, giving
 * null for any absent property. The nested conversion relies on DateTime's own mapping, which is
 * why getDependencyDocumentClasses names DateTime and why both conversion methods may throw
 * AppSearchException. getSchema declares contactId, callType and startTime as required and the
 * rest as optional, with no string or long property indexed.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.List;

/** Converts {@link CallRecord} to and from {@link GenericDocument}. */
public final class $$__AppSearch__CallRecord implements DocumentClassFactory<CallRecord> {
    /**
     * Also the schema type written on each document, so it must equal the name getSchema registers
     * for documents read back through this class.
     */
    public static final String SCHEMA_NAME =
        "com.google.android.appfunctions.schema.common.v1.phone.CallRecord";

    @Override
    public CallRecord fromGenericDocument(
        GenericDocument document,
        DocumentClassMappingContext mappingContext
    ) throws AppSearchException {
        String namespace = document.getNamespace();
        String id = document.getId();
        String[] contactIdNullable = document.getPropertyStringArray("contactId");
        // Single-valued reads take element 0 of the property array and give null when the array is
        // null or empty; the same pattern repeats for each scalar property below.
        String contactId =
            (contactIdNullable == null || contactIdNullable.length <= 0)
                ? null
                : contactIdNullable[0];
        String[] callTypeNullable = document.getPropertyStringArray("callType");
        String callType =
            (callTypeNullable == null || callTypeNullable.length <= 0)
                ? null
                : callTypeNullable[0];
        boolean[] isVideoCallNullable = document.getPropertyBooleanArray("isVideoCall");
        Boolean isVideoCall =
            (isVideoCallNullable == null || isVideoCallNullable.length <= 0)
                ? null
                : isVideoCallNullable[0];
        GenericDocument startTimeNullable = document.getPropertyDocument("startTime");
        DateTime startTime =
            (startTimeNullable == null)
                ? null
                : startTimeNullable.toDocumentClass(DateTime.class, mappingContext);
        long[] durationMillisNullable = document.getPropertyLongArray("durationMillis");
        // Kept as a boxed Long so a missing duration reads as null rather than 0; a present value
        // is autoboxed from element 0.
        Long durationMillis =
            (durationMillisNullable == null || durationMillisNullable.length <= 0)
                ? null
                : durationMillisNullable[0];
        String[] sipAddressNullable = document.getPropertyStringArray("sipAddress");
        String sipAddress =
            (sipAddressNullable == null || sipAddressNullable.length <= 0)
                ? null
                : sipAddressNullable[0];
        String[] phoneNumberNullable = document.getPropertyStringArray("phoneNumber");
        String phoneNumber =
            (phoneNumberNullable == null || phoneNumberNullable.length <= 0)
                ? null
                : phoneNumberNullable[0];
        // Arguments must follow the CallRecord constructor's parameter order exactly. contactId
        // and callType, and likewise sipAddress and phoneNumber, are adjacent Strings, so a swap
        // would still compile.
        return new CallRecord(
            namespace,
            id,
            contactId,
            callType,
            isVideoCall,
            startTime,
            durationMillis,
            sipAddress,
            phoneNumber);
    }

    @Override
    public GenericDocument toGenericDocument(CallRecord instance) throws AppSearchException {
        String namespace = instance.getNamespace();
        String id = instance.getId();
        // Namespace and id come from the instance and give the document its identity;
        // fromGenericDocument hands them back to the constructor unchanged.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
        String contactId = instance.getContactId();
        if (contactId != null) {
            builder.setPropertyString("contactId", contactId);
        }
        String callType = instance.getCallType();
        if (callType != null) {
            builder.setPropertyString("callType", callType);
        }
        Boolean isVideoCall = instance.isVideoCall();
        if (isVideoCall != null) {
            builder.setPropertyBoolean("isVideoCall", isVideoCall);
        }
        DateTime startTime = instance.getStartTime();
        if (startTime != null) {
            // startTime is converted into its own GenericDocument via DateTime's mapping and
            // nested under this property, rather than being stored as flat fields.
            builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(startTime));
        }
        Long durationMillis = instance.getDurationMillis();
        if (durationMillis != null) {
            builder.setPropertyLong("durationMillis", durationMillis);
        }
        String sipAddress = instance.getSipAddress();
        if (sipAddress != null) {
            builder.setPropertyString("sipAddress", sipAddress);
        }
        String phoneNumber = instance.getPhoneNumber();
        if (phoneNumber != null) {
            builder.setPropertyString("phoneNumber", phoneNumber);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // Lists DateTime because startTime nests a document of that class, so its schema is needed
        // alongside this one; a new list is built on each call.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(DateTime.class);
        return dependencies;
    }

    @Override
    public AppSearchSchema getSchema() {
        // The DocumentPropertyConfig names DateTime by its schema string, which must equal the
        // name DateTime's schema is registered under. setShouldIndexNestedProperties(false) keeps
        // DateTime's fields out of this schema's index.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("contactId")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                    .build())
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("callType")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                    .build())
            .addProperty(
                new AppSearchSchema.BooleanPropertyConfig.Builder("isVideoCall")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .build())
            .addProperty(
                new AppSearchSchema.DocumentPropertyConfig.Builder(
                        "startTime",
                        "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                    .setShouldIndexNestedProperties(false)
                    .build())
            .addProperty(
                new AppSearchSchema.LongPropertyConfig.Builder("durationMillis")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                    .build())
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("sipAddress")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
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
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
