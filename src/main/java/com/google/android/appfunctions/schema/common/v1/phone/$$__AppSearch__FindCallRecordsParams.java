/*
 * Maps FindCallRecordsParams objects to and from AppSearch GenericDocuments: optional query,
 * contactId and callType strings, optional startTime and endTime nested as DateTime documents, and
 * a required maxCount number. toGenericDocument writes each non-null value and writes maxCount on
 * every call. fromGenericDocument reads them back, with absent strings and times becoming null.
 * Nested DateTime conversion goes through DateTime's own mapping, so getDependencyDocumentClasses
 * names DateTime and both methods declare AppSearchException. getSchema indexes no string or long
 * property, and its property names must stay identical to the keys used in the two conversion
 * methods.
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

/** Converts {@link FindCallRecordsParams} to and from {@link GenericDocument}. */
public final class $$__AppSearch__FindCallRecordsParams
    implements DocumentClassFactory<FindCallRecordsParams> {
    /**
     * Used as the schema type of each document built here and as the registered schema name, so
     * the two match.
     */
    public static final String SCHEMA_NAME =
        "com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams";

    @Override
    public FindCallRecordsParams fromGenericDocument(
        GenericDocument document,
        DocumentClassMappingContext mappingContext
    ) throws AppSearchException {
        String namespace = document.getNamespace();
        String id = document.getId();
        String[] queryNullable = document.getPropertyStringArray("query");
        // A null or empty property array gives null; otherwise only element 0 is kept.
        String query =
            (queryNullable == null || queryNullable.length <= 0)
                ? null
                : queryNullable[0];
        String[] contactIdNullable = document.getPropertyStringArray("contactId");
        String contactId =
            (contactIdNullable == null || contactIdNullable.length <= 0)
                ? null
                : contactIdNullable[0];
        GenericDocument startTimeNullable = document.getPropertyDocument("startTime");
        DateTime startTime =
            (startTimeNullable == null)
                ? null
                : startTimeNullable.toDocumentClass(DateTime.class, mappingContext);
        GenericDocument endTimeNullable = document.getPropertyDocument("endTime");
        // Same conversion as startTime. The two bounds are read independently, so either may be
        // null while the other is set.
        DateTime endTime =
            (endTimeNullable == null)
                ? null
                : endTimeNullable.toDocumentClass(DateTime.class, mappingContext);
        String[] callTypeNullable = document.getPropertyStringArray("callType");
        String callType =
            (callTypeNullable == null || callTypeNullable.length <= 0)
                ? null
                : callTypeNullable[0];
        // Unlike the other properties, maxCount is read as a primitive, so there is no null case:
        // getPropertyLong returns 0 when the property is absent.
        long maxCountPrimitive = document.getPropertyLong("maxCount");
        // The cast narrows the stored long to int by keeping its low 32 bits; values within int
        // range, such as 20, pass through unchanged.
        int maxCount = (int) maxCountPrimitive;
        return new FindCallRecordsParams(
            namespace,
            id,
            query,
            contactId,
            startTime,
            endTime,
            callType,
            maxCount);
    }

    @Override
    public GenericDocument toGenericDocument(FindCallRecordsParams instance) throws AppSearchException {
        String namespace = instance.getNamespace();
        String id = instance.getId();
        // The builder takes namespace and id from the instance; fromGenericDocument restores them
        // unchanged.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
        String query = instance.getQuery();
        if (query != null) {
            builder.setPropertyString("query", query);
        }
        String contactId = instance.getContactId();
        if (contactId != null) {
            builder.setPropertyString("contactId", contactId);
        }
        DateTime startTime = instance.getStartTime();
        if (startTime != null) {
            builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(startTime));
        }
        DateTime endTime = instance.getEndTime();
        if (endTime != null) {
            builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(endTime));
        }
        String callType = instance.getCallType();
        if (callType != null) {
            builder.setPropertyString("callType", callType);
        }
        // maxCount needs no null check because it is a primitive int. It widens to long for
        // storage and is written on every call, matching its required cardinality.
        builder.setPropertyLong("maxCount", instance.getMaxCount());
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // DateTime is listed once even though startTime and endTime both nest it, since the
        // dependency is on the class, not on each property.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(DateTime.class);
        return dependencies;
    }

    @Override
    public AppSearchSchema getSchema() {
        // Both DateTime properties are optional, name DateTime by its schema string and have
        // nested indexing off; maxCount is the only required property.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("query")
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
                new AppSearchSchema.DocumentPropertyConfig.Builder(
                        "startTime",
                        "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .setShouldIndexNestedProperties(false)
                    .build())
            .addProperty(
                new AppSearchSchema.DocumentPropertyConfig.Builder(
                        "endTime",
                        "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .setShouldIndexNestedProperties(false)
                    .build())
            .addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("callType")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                    .build())
            .addProperty(
                new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                    .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                    .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
