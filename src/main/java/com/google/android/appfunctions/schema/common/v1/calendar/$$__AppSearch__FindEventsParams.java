/*
 * Converts FindEventsParams objects to and from AppSearch GenericDocuments and defines their
 * schema. toGenericDocument writes an optional date range, a query string, attendee ids, an order
 * string and an unconditional maxCount. fromGenericDocument reads them back under the same
 * property names, turning missing optional values into null and a missing attendee list into an
 * empty list. Unlike the other date fields in this package, both dates here are optional, while
 * maxCount is the only required property. DateTime is reported as a dependency because both date
 * properties hold nested DateTime documents.
 */
package com.google.android.appfunctions.schema.common.v1.calendar;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindEventsParams implements DocumentClassFactory<FindEventsParams> {
  /**
   * Type written into each built document and used for the schema; getSchemaName returns an equal
   * literal, so both must change together.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams";

  @Override
  @NonNull
  public FindEventsParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Either end of the date range may be missing; an absent child document leaves that bound null
    // instead of failing.
    GenericDocument genericDocStartDate = genericDoc.getPropertyDocument("startDate");
    DateTime indexStartDate;
    if (genericDocStartDate != null) {
      indexStartDate = genericDocStartDate.toDocumentClass(DateTime.class, mappingContext);
    } else {
      indexStartDate = null;
    }
    GenericDocument genericDocEndDate = genericDoc.getPropertyDocument("endDate");
    DateTime indexEndDate;
    if (genericDocEndDate != null) {
      indexEndDate = genericDocEndDate.toDocumentClass(DateTime.class, mappingContext);
    } else {
      indexEndDate = null;
    }
    String[] indexQuery = genericDoc.getPropertyStringArray("query");
    String query;
    if (indexQuery != null && indexQuery.length != 0) {
      query = indexQuery[0];
    } else {
      query = null;
    }
    String[] indexAttendeeIds = genericDoc.getPropertyStringArray("attendeeIds");
    List<String> indexAttendeeIdsList;
    // A missing list reads as an empty list; a present one is wrapped by Arrays.asList as a
    // fixed-size view over the returned array.
    if (indexAttendeeIds != null) {
      indexAttendeeIdsList = Arrays.asList(indexAttendeeIds);
    } else {
      indexAttendeeIdsList = Collections.emptyList();
    }
    // getPropertyLong returns a primitive long (0 when the property is missing), so the (long)
    // cast changes nothing and the (int) cast keeps the low 32 bits: 50 stays 50, while 4294967297
    // (2^32 + 1) becomes 1.
    int indexMaxCount = (int) (long) genericDoc.getPropertyLong("maxCount");
    String[] indexOrderBy = genericDoc.getPropertyStringArray("orderBy");
    String orderBy;
    if (indexOrderBy != null && indexOrderBy.length != 0) {
      orderBy = indexOrderBy[0];
    } else {
      orderBy = null;
    }
    // Positional arguments; their order must follow the FindEventsParams constructor, since the
    // neighbouring String arguments could be swapped without a compile error.
    return new FindEventsParams(namespace, id, indexStartDate, indexEndDate, query,
        indexAttendeeIdsList, indexMaxCount, orderBy);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindEventsParams dataClass) throws
      AppSearchException {
    // The document takes its namespace and id from the data object and its type from SCHEMA_NAME.
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    DateTime startDate = dataClass.getStartDate();
    if (startDate != null) {
      builder.setPropertyDocument("startDate", GenericDocument.fromDocumentClass(startDate));
    }
    DateTime endDate = dataClass.getEndDate();
    if (endDate != null) {
      builder.setPropertyDocument("endDate", GenericDocument.fromDocumentClass(endDate));
    }
    String query = dataClass.getQuery();
    if (query != null) {
      builder.setPropertyString("query", query);
    }
    List<String> attendeeIds = dataClass.getAttendeeIds();
    if (attendeeIds != null) {
      builder.setPropertyString("attendeeIds", attendeeIds.toArray(new String[0]));
    }
    // maxCount is written without a null check, so every document built here carries it, in line
    // with its REQUIRED cardinality in the schema.
    builder.setPropertyLong("maxCount", dataClass.getMaxCount());
    String orderBy = dataClass.getOrderBy();
    if (orderBy != null) {
      builder.setPropertyString("orderBy", orderBy);
    }
    return builder.build();
  }

  /**
   * Both date properties nest DateTime, the only dependency, listed once.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<java.lang.Class<?>> deps = new ArrayList<>();
    deps.add(DateTime.class);
    return deps;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // All string properties are stored without tokenizing, indexing or joining, and maxCount is
    // stored without a numeric index; the date properties refer to DateTime by its schema-name
    // string and do not index its nested fields.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
          .addProperty(
              new AppSearchSchema.DocumentPropertyConfig.Builder("startDate", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setShouldIndexNestedProperties(false)
                  .build())
          .addProperty(
              new AppSearchSchema.DocumentPropertyConfig.Builder("endDate", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setShouldIndexNestedProperties(false)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("query")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("attendeeIds")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                  .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("orderBy")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .build();
  }

  /**
   * Returns the same text as SCHEMA_NAME.
   */
  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams";
  }
}
