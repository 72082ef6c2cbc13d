/*
 * Converts UpdateEventParams objects to and from AppSearch GenericDocuments and describes their
 * AppSearch schema. The entity carries an event ID string plus nine optional update fields, each
 * held as a nested Set*Field document. A null field is not written, and an absent property reads
 * back as null. fromGenericDocument, toGenericDocument and getSchema must agree on the same
 * property names and nested schema types. getDependencyDocumentClasses names the nested classes so
 * their schemas are set up alongside this one.
 */
package com.google.android.appfunctions.schema.common.v1.calendar;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanField;
import com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.List;

/**
 * The generated document wrapper class from {@link UpdateEventParams}.
 * @hide
 */
public final class $$__AppSearch__UpdateEventParams implements DocumentClassFactory<UpdateEventParams> {
    /**
     * Schema name in {@link AppSearchSchema}.
     *
     * @hide
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams";

    /**
     * Rebuilds an UpdateEventParams from a stored document, copying its namespace and ID and
     * reading each property by the same name toGenericDocument writes. Renaming a property in one
     * place but not the other makes that field read back as null.
     */
    @Override
    @NonNull
    @SuppressLint({"UnusedVariable", "deprecation", "CheckResult"})
    public UpdateEventParams fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
        String androidAppsearchNamespace = genericDoc.getNamespace();
        String androidAppsearchId = genericDoc.getId();
        String eventId = null;
        // String properties come back as arrays, and only the first value is kept. A missing
        // property and an empty array both leave eventId null.
        String[] eventIdCopy = genericDoc.getPropertyStringArray("eventId");
        if (eventIdCopy != null && eventIdCopy.length != 0) {
            eventId = eventIdCopy[0];
        }
        SetStringField title = null;
        // Each nested field is converted through the mapping context into its document class. When
        // the property is absent the field stays null, and the same pattern repeats for every
        // nested field below.
        GenericDocument titleCopy = genericDoc.getPropertyDocument("title");
        if (titleCopy != null) {
            title = (SetStringField) titleCopy.toDocumentClass(SetStringField.class, mappingContext);
        }
        SetStringNullableField description = null;
        GenericDocument descriptionCopy = genericDoc.getPropertyDocument("description");
        if (descriptionCopy != null) {
            description = (SetStringNullableField) descriptionCopy.toDocumentClass(SetStringNullableField.class, mappingContext);
        }
        SetDateTimeField startDate = null;
        GenericDocument startDateCopy = genericDoc.getPropertyDocument("startDate");
        if (startDateCopy != null) {
            startDate = (SetDateTimeField) startDateCopy.toDocumentClass(SetDateTimeField.class, mappingContext);
        }
        SetDateTimeField endDate = null;
        GenericDocument endDateCopy = genericDoc.getPropertyDocument("endDate");
        if (endDateCopy != null) {
            endDate = (SetDateTimeField) endDateCopy.toDocumentClass(SetDateTimeField.class, mappingContext);
        }
        SetStringListField attendeeIds = null;
        GenericDocument attendeeIdsCopy = genericDoc.getPropertyDocument("attendeeIds");
        if (attendeeIdsCopy != null) {
            attendeeIds = (SetStringListField) attendeeIdsCopy.toDocumentClass(SetStringListField.class, mappingContext);
        }
        SetBooleanField allDay = null;
        GenericDocument allDayCopy = genericDoc.getPropertyDocument("allDay");
        if (allDayCopy != null) {
            allDay = (SetBooleanField) allDayCopy.toDocumentClass(SetBooleanField.class, mappingContext);
        }
        SetStringNullableField location = null;
        GenericDocument locationCopy = genericDoc.getPropertyDocument("location");
        if (locationCopy != null) {
            location = (SetStringNullableField) locationCopy.toDocumentClass(SetStringNullableField.class, mappingContext);
        }
        SetStringNullableField recurrenceSchedule = null;
        GenericDocument recurrenceScheduleCopy = genericDoc.getPropertyDocument("recurrenceSchedule");
        if (recurrenceScheduleCopy != null) {
            recurrenceSchedule = (SetStringNullableField) recurrenceScheduleCopy.toDocumentClass(SetStringNullableField.class, mappingContext);
        }
        SetStringField eventStatus = null;
        GenericDocument eventStatusCopy = genericDoc.getPropertyDocument("eventStatus");
        if (eventStatusCopy != null) {
            eventStatus = (SetStringField) eventStatusCopy.toDocumentClass(SetStringField.class, mappingContext);
        }
        // Arguments are positional and must follow the UpdateEventParams constructor's parameter
        // order. Swapping two of the same type, such as startDate and endDate, would still
        // compile.
        return new UpdateEventParams(androidAppsearchNamespace, androidAppsearchId, eventId, title, description, startDate, endDate, attendeeIds, allDay, location, recurrenceSchedule, eventStatus);
    }

    /**
     * Writes the entity under SCHEMA_NAME with its own namespace and ID. Each non-null field
     * becomes one property, so a null field is omitted rather than stored as an empty value.
     */
    @Override
    @NonNull
    @SuppressLint({"UnusedVariable", "deprecation", "CheckResult"})
    public GenericDocument toGenericDocument(@NonNull UpdateEventParams dataClass) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        String eventId = dataClass.getEventId();
        if (eventId != null) {
            // eventId is stored as a single string value, which is what the reader's first-element
            // lookup expects.
            builder.setPropertyString("eventId", eventId);
        }
        SetStringField title = dataClass.getTitle();
        if (title != null) {
            // Nested values are turned into their own GenericDocuments through their document
            // classes, which is why those classes are listed as dependencies below.
            builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
        }
        SetStringNullableField description = dataClass.getDescription();
        if (description != null) {
            builder.setPropertyDocument("description", GenericDocument.fromDocumentClass(description));
        }
        SetDateTimeField startDate = dataClass.getStartDate();
        if (startDate != null) {
            builder.setPropertyDocument("startDate", GenericDocument.fromDocumentClass(startDate));
        }
        SetDateTimeField endDate = dataClass.getEndDate();
        if (endDate != null) {
            builder.setPropertyDocument("endDate", GenericDocument.fromDocumentClass(endDate));
        }
        SetStringListField attendeeIds = dataClass.getAttendeeIds();
        if (attendeeIds != null) {
            builder.setPropertyDocument("attendeeIds", GenericDocument.fromDocumentClass(attendeeIds));
        }
        SetBooleanField allDay = dataClass.getAllDay();
        if (allDay != null) {
            builder.setPropertyDocument("allDay", GenericDocument.fromDocumentClass(allDay));
        }
        SetStringNullableField location = dataClass.getLocation();
        if (location != null) {
            builder.setPropertyDocument("location", GenericDocument.fromDocumentClass(location));
        }
        SetStringNullableField recurrenceSchedule = dataClass.getRecurrenceSchedule();
        if (recurrenceSchedule != null) {
            builder.setPropertyDocument("recurrenceSchedule", GenericDocument.fromDocumentClass(recurrenceSchedule));
        }
        SetStringField eventStatus = dataClass.getEventStatus();
        if (eventStatus != null) {
            builder.setPropertyDocument("eventStatus", GenericDocument.fromDocumentClass(eventStatus));
        }
        return builder.build();
    }

    /**
     * Lists each nested document type once. SetStringField serves both title and eventStatus,
     * SetStringNullableField serves description, location and recurrenceSchedule, and
     * SetDateTimeField serves both dates, so five classes cover nine properties.
     */
    @NonNull
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(SetStringField.class);
        dependencies.add(SetStringNullableField.class);
        dependencies.add(SetDateTimeField.class);
        dependencies.add(SetStringListField.class);
        dependencies.add(SetBooleanField.class);
        return dependencies;
    }

    /**
     * Builds the schema fresh on each call. The literal type name repeats SCHEMA_NAME, and each
     * nested type name must equal that class's schema name. In AppSearch's constants, cardinality
     * 3 marks eventId as required and 2 marks every nested field optional. Tokenizer, indexing and
     * joinable types of 0 leave eventId stored but not indexed or joinable, and
     * setShouldIndexNestedProperties(false) keeps the nested fields' contents out of the index.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams").addProperty(
                new AppSearchSchema.StringPropertyConfig.Builder("eventId")
                    .setCardinality(3)
                    .setTokenizerType(0)
                    .setIndexingType(0)
                    .setJoinableValueType(0)
                    .build()
            ).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("title", "com.google.android.appfunctions.schema.common.v1.types.SetStringField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("description", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("startDate", "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("endDate", "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("attendeeIds", "com.google.android.appfunctions.schema.common.v1.types.SetStringListField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("allDay", "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("location", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("recurrenceSchedule", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("eventStatus", "com.google.android.appfunctions.schema.common.v1.types.SetStringField")
                    .setCardinality(2)
                    .setShouldIndexNestedProperties(false)
                    .build())
            .build();
    }

    /**
     * Returns the same constant that toGenericDocument uses as the document type, so written
     * documents match the schema built by getSchema.
     */
    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
