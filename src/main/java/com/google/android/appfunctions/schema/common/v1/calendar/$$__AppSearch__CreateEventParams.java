/*
 * Converts CreateEventParams objects to and from AppSearch GenericDocuments and describes the
 * schema those documents are stored under. toGenericDocument copies each non-null getter value
 * into a builder under a fixed property name. fromGenericDocument reads the same names back,
 * keeping the first element of each single-valued array and turning the two nested date documents
 * into DateTime objects through the mapping context. getSchema declares those names with their
 * cardinalities, and getDependencyDocumentClasses names DateTime so its schema is set up next to
 * this one. The property-name strings are shared by all of these methods, so renaming a property
 * means changing it in each of them.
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

/**
 * Holds no instance state besides the constant, so one instance can serve any number of
 * conversions in either direction.
 */
public final class $$__AppSearch__CreateEventParams implements DocumentClassFactory<CreateEventParams> {
  /**
   * Schema type stamped on every document built by toGenericDocument and given to the schema
   * builder; getSchemaName returns the same text as a separate literal, so the two must be kept
   * equal.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.calendar.CreateEventParams";

  @Override
  @NonNull
  public CreateEventParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    // Namespace and id come from the document itself, not from its properties, and go straight
    // into the constructor, so a round trip keeps the same identity.
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] indexTitle = genericDoc.getPropertyStringArray("title");
    String title;
    // A missing property gives a null array and an empty one gives length 0, and both map to null;
    // if several values are stored, only the first is kept. For example ["Standup"] yields
    // "Standup", and an absent title yields null.
    if (indexTitle != null && indexTitle.length != 0) {
      title = indexTitle[0];
    } else {
      title = null;
    }
    String[] indexDescription = genericDoc.getPropertyStringArray("description");
    String description;
    if (indexDescription != null && indexDescription.length != 0) {
      description = indexDescription[0];
    } else {
      description = null;
    }
    // Dates are stored as child documents; when one is present it is turned into a DateTime using
    // the factory the mapping context supplies, and when it is absent the field stays null.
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
    String[] indexAttendeeIds = genericDoc.getPropertyStringArray("attendeeIds");
    List<String> indexAttendeeIdsList;
    // Unlike the single-valued fields, a missing attendee list becomes an empty list rather than
    // null; Arrays.asList wraps the returned array in a fixed-size list, so adding to it throws
    // UnsupportedOperationException.
    if (indexAttendeeIds != null) {
      indexAttendeeIdsList = Arrays.asList(indexAttendeeIds);
    } else {
      indexAttendeeIdsList = Collections.emptyList();
    }
    // The value is boxed so that an absent allDay (null) stays distinct from a stored false; a
    // stored [true] reads back as Boolean.TRUE.
    Boolean indexAllDay;
    boolean[] indexAllDayConv = genericDoc.getPropertyBooleanArray("allDay");
    if (indexAllDayConv != null && indexAllDayConv.length != 0) {
      indexAllDay = indexAllDayConv[0];
    } else {
      indexAllDay = null;
    }
    String[] indexLocation = genericDoc.getPropertyStringArray("location");
    String location;
    if (indexLocation != null && indexLocation.length != 0) {
      location = indexLocation[0];
    } else {
      location = null;
    }
    String[] indexRecurrenceSchedule = genericDoc.getPropertyStringArray("recurrenceSchedule");
    String recurrenceSchedule;
    if (indexRecurrenceSchedule != null && indexRecurrenceSchedule.length != 0) {
      recurrenceSchedule = indexRecurrenceSchedule[0];
    } else {
      recurrenceSchedule = null;
    }
    String[] indexEventStatus = genericDoc.getPropertyStringArray("eventStatus");
    String eventStatus;
    if (indexEventStatus != null && indexEventStatus.length != 0) {
      eventStatus = indexEventStatus[0];
    } else {
      eventStatus = null;
    }
    String[] indexExternalId = genericDoc.getPropertyStringArray("externalId");
    String externalId;
    if (indexExternalId != null && indexExternalId.length != 0) {
      externalId = indexExternalId[0];
    } else {
      externalId = null;
    }
    // Arguments are positional and several are Strings, so a swapped pair would still compile; the
    // order must match the CreateEventParams constructor exactly.
    return new CreateEventParams(namespace, id, title, description, indexStartDate, indexEndDate,
        indexAttendeeIdsList, indexAllDay, location, recurrenceSchedule, eventStatus, externalId);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull CreateEventParams dataClass) throws
      AppSearchException {
    // Each document built here gets SCHEMA_NAME as its type, along with the data object's
    // namespace and id.
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String title = dataClass.getTitle();
    // Null fields are left unset rather than stored, and fromGenericDocument turns an unset
    // property back into null.
    if (title != null) {
      builder.setPropertyString("title", title);
    }
    String description = dataClass.getDescription();
    if (description != null) {
      builder.setPropertyString("description", description);
    }
    DateTime startDate = dataClass.getStartDate();
    if (startDate != null) {
      builder.setPropertyDocument("startDate", GenericDocument.fromDocumentClass(startDate));
    }
    DateTime endDate = dataClass.getEndDate();
    if (endDate != null) {
      builder.setPropertyDocument("endDate", GenericDocument.fromDocumentClass(endDate));
    }
    List<String> attendeeIds = dataClass.getAttendeeIds();
    // A null list writes nothing and an empty list writes an empty array, and both read back as an
    // empty list, so the difference between null and empty is lost in a round trip.
    if (attendeeIds != null) {
      builder.setPropertyString("attendeeIds", attendeeIds.toArray(new String[0]));
    }
    Boolean allDay = dataClass.getAllDay();
    if (allDay != null) {
      builder.setPropertyBoolean("allDay", allDay);
    }
    String location = dataClass.getLocation();
    if (location != null) {
      builder.setPropertyString("location", location);
    }
    String recurrenceSchedule = dataClass.getRecurrenceSchedule();
    if (recurrenceSchedule != null) {
      builder.setPropertyString("recurrenceSchedule", recurrenceSchedule);
    }
    String eventStatus = dataClass.getEventStatus();
    if (eventStatus != null) {
      builder.setPropertyString("eventStatus", eventStatus);
    }
    String externalId = dataClass.getExternalId();
    if (externalId != null) {
      builder.setPropertyString("externalId", externalId);
    }
    return builder.build();
  }

  /**
   * Lists the document classes nested inside this one; DateTime backs both startDate and endDate
   * but is listed once.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<java.lang.Class<?>> deps = new ArrayList<>();
    deps.add(DateTime.class);
    return deps;
  }

  /**
   * Declares the stored shape: title, startDate and endDate are required, attendeeIds is repeated,
   * and the rest are optional.
   */
  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // Tokenizer and indexing types of NONE store the strings without making them searchable by
    // term, and nested date properties are not indexed into this type. The DateTime property type
    // is given as a schema-name string, which must match the name DateTime's own factory reports.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("title")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("description")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.DocumentPropertyConfig.Builder("startDate", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                  .setShouldIndexNestedProperties(false)
                  .build())
          .addProperty(
              new AppSearchSchema.DocumentPropertyConfig.Builder("endDate", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                  .setShouldIndexNestedProperties(false)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("attendeeIds")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.BooleanPropertyConfig.Builder("allDay")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("location")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("recurrenceSchedule")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("eventStatus")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("externalId")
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
    return "com.google.android.appfunctions.schema.common.v1.calendar.CreateEventParams";
  }
}
