/*
 * Converts Event objects to and from AppSearch GenericDocuments and builds the schema for that
 * document type. Writing goes through toGenericDocument, which stores each non-null field under a
 * named property, and reading goes through fromGenericDocument, which fetches the same names and
 * rebuilds an Event with a positional constructor. Nested startDate and endDate values go through
 * DateTime's own conversion in both directions, which is why getDependencyDocumentClasses reports
 * DateTime. Event carries the same fields as CreateEventParams plus three boolean flags and a
 * self-attendee status, all optional.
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
 * Keeps no per-call state; every method works only from its argument and the constant schema name.
 */
public final class $$__AppSearch__Event implements DocumentClassFactory<Event> {
  /**
   * Used as the document type in toGenericDocument and as the schema type in getSchema;
   * getSchemaName repeats it as a literal, so both copies must stay the same.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.calendar.Event";

  @Override
  @NonNull
  public Event fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    // Identity comes from the document itself rather than from a property, so an Event read back
    // keeps the namespace and id it was written with.
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] indexTitle = genericDoc.getPropertyStringArray("title");
    String title;
    // A null array (property never set) and a zero-length array both give null; with several
    // stored values only index 0 is used. A stored ["Review"] gives "Review".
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
    // The nested date is present only if the writer set it; a null child document leaves the field
    // null instead of failing.
    GenericDocument genericDocStartDate = genericDoc.getPropertyDocument("startDate");
    DateTime indexStartDate;
    if (genericDocStartDate != null) {
      // The mapping context supplies the factory for DateTime, so the nested document is decoded
      // with the same rules DateTime uses on its own.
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
    // An absent attendee list becomes an immutable empty list rather than null, and a present one
    // becomes a fixed-size view over the returned array, so callers should not add to the list.
    if (indexAttendeeIds != null) {
      indexAttendeeIdsList = Arrays.asList(indexAttendeeIds);
    } else {
      indexAttendeeIdsList = Collections.emptyList();
    }
    // Boxed Boolean keeps three states: a stored [false] gives Boolean.FALSE, while an absent
    // property gives null, so a caller cannot read "missing" as "false".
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
    // The three flags below use the same first-element-or-null rule as allDay; each is
    // independent, so any subset may be missing.
    Boolean indexIsReadOnly;
    boolean[] indexIsReadOnlyConv = genericDoc.getPropertyBooleanArray("isReadOnly");
    if (indexIsReadOnlyConv != null && indexIsReadOnlyConv.length != 0) {
      indexIsReadOnly = indexIsReadOnlyConv[0];
    } else {
      indexIsReadOnly = null;
    }
    Boolean indexIsInPublicCalendar;
    boolean[] indexIsInPublicCalendarConv = genericDoc.getPropertyBooleanArray("isInPublicCalendar");
    if (indexIsInPublicCalendarConv != null && indexIsInPublicCalendarConv.length != 0) {
      indexIsInPublicCalendar = indexIsInPublicCalendarConv[0];
    } else {
      indexIsInPublicCalendar = null;
    }
    Boolean indexIsOrganizer;
    boolean[] indexIsOrganizerConv = genericDoc.getPropertyBooleanArray("isOrganizer");
    if (indexIsOrganizerConv != null && indexIsOrganizerConv.length != 0) {
      indexIsOrganizer = indexIsOrganizerConv[0];
    } else {
      indexIsOrganizer = null;
    }
    // The self-attendee status is read with the same first-element-or-null rule as the other
    // optional strings.
    String[] indexSelfAttendeeStatus = genericDoc.getPropertyStringArray("selfAttendeeStatus");
    String selfAttendeeStatus;
    if (indexSelfAttendeeStatus != null && indexSelfAttendeeStatus.length != 0) {
      selfAttendeeStatus = indexSelfAttendeeStatus[0];
    } else {
      selfAttendeeStatus = null;
    }
    // Fifteen positional arguments, many of the same type; their order must follow the Event
    // constructor or values land in the wrong fields without a compile error.
    return new Event(namespace, id, title, description, indexStartDate, indexEndDate,
        indexAttendeeIdsList, indexAllDay, location, recurrenceSchedule, eventStatus,
        indexIsReadOnly, indexIsInPublicCalendar, indexIsOrganizer, selfAttendeeStatus);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Event dataClass) throws AppSearchException {
    // The builder takes the Event's namespace and id and tags the document with SCHEMA_NAME, so
    // the schema built by getSchema must already be set up for it to be stored under that type.
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String title = dataClass.getTitle();
    // Only non-null values are written; leaving a property unset is how null is kept, since the
    // read side maps an absent property back to null.
    if (title != null) {
      builder.setPropertyString("title", title);
    }
    String description = dataClass.getDescription();
    if (description != null) {
      builder.setPropertyString("description", description);
    }
    DateTime startDate = dataClass.getStartDate();
    if (startDate != null) {
      // Converts the nested DateTime through its registered factory; the reverse conversion in
      // fromGenericDocument uses the mapping context.
      builder.setPropertyDocument("startDate", GenericDocument.fromDocumentClass(startDate));
    }
    DateTime endDate = dataClass.getEndDate();
    if (endDate != null) {
      builder.setPropertyDocument("endDate", GenericDocument.fromDocumentClass(endDate));
    }
    List<String> attendeeIds = dataClass.getAttendeeIds();
    // A null list is skipped and an empty list is written as an empty array; both come back from
    // fromGenericDocument as an empty list.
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
    // The flag getters return a boxed Boolean, so the null check is what keeps an unknown flag out
    // of the document instead of storing false.
    Boolean isReadOnly = dataClass.isReadOnly();
    if (isReadOnly != null) {
      builder.setPropertyBoolean("isReadOnly", isReadOnly);
    }
    Boolean isInPublicCalendar = dataClass.isInPublicCalendar();
    if (isInPublicCalendar != null) {
      builder.setPropertyBoolean("isInPublicCalendar", isInPublicCalendar);
    }
    Boolean isOrganizer = dataClass.isOrganizer();
    if (isOrganizer != null) {
      builder.setPropertyBoolean("isOrganizer", isOrganizer);
    }
    String selfAttendeeStatus = dataClass.getSelfAttendeeStatus();
    if (selfAttendeeStatus != null) {
      builder.setPropertyString("selfAttendeeStatus", selfAttendeeStatus);
    }
    return builder.build();
  }

  /**
   * DateTime is the only nested document class, used by both date properties, so it is listed
   * once.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<java.lang.Class<?>> deps = new ArrayList<>();
    deps.add(DateTime.class);
    return deps;
  }

  /**
   * Property names here must match the strings used by both conversion methods; title, startDate
   * and endDate are required, attendeeIds is repeated, and every other property is optional.
   */
  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // String properties use no tokenizer, no indexing and no joining, so they are stored but not
    // matched by term queries; the date properties refer to DateTime by its schema-name string and
    // do not index its nested fields.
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
              new AppSearchSchema.BooleanPropertyConfig.Builder("isReadOnly")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .build())
          .addProperty(
              new AppSearchSchema.BooleanPropertyConfig.Builder("isInPublicCalendar")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .build())
          .addProperty(
              new AppSearchSchema.BooleanPropertyConfig.Builder("isOrganizer")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .build())
          .addProperty(
              new AppSearchSchema.StringPropertyConfig.Builder("selfAttendeeStatus")
                  .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                  .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                  .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                  .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                  .build())
          .build();
  }

  /**
   * Same text as SCHEMA_NAME.
   */
  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.calendar.Event";
  }
}
