/*
 * Converts UpdateTaskParams to and from GenericDocuments and declares their schema. Only taskId is
 * a plain string. The title, description, completed, dateTime, allDay and recurrenceSchedule
 * fields are each stored as a single child document of a wrapper type. On read, each child goes
 * through the shared mapping context, and on write through GenericDocument.fromDocumentClass.
 * Property names, wrapper classes, schema type names and the dependency list must all agree.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.List;

/**
 * The class holds no instance state, so a single instance can be reused.
 */
public final class $$__AppSearch__UpdateTaskParams implements DocumentClassFactory<UpdateTaskParams> {
    /**
     * Written as the type of each document built here and given to the schema builder in
     * getSchema.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams";

    @Override // androidx.appsearch.app.DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() {
        // Four distinct wrapper types: SetBooleanNullableField serves both completed and allDay,
        // and SetStringNullableField serves both description and recurrenceSchedule. Each is
        // listed once, and SetStringField and SetDateTimeNullableField cover title and dateTime.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(SetStringField.class);
        dependencies.add(SetStringNullableField.class);
        dependencies.add(SetBooleanNullableField.class);
        dependencies.add(SetDateTimeNullableField.class);
        return dependencies;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public UpdateTaskParams fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String taskId = null;
        // taskId is the one property read as a string array; only element 0 is kept, and missing
        // or empty gives null.
        String[] taskIdCopy = genericDoc.getPropertyStringArray("taskId");
        if (taskIdCopy != null && taskIdCopy.length != 0) {
            taskId = taskIdCopy[0];
        }
        SetStringField title = null;
        // For each wrapper property, an absent child document gives a null wrapper. A present one
        // is converted with mappingContext, and a failure propagates as AppSearchException.
        GenericDocument titleGenericDoc = genericDoc.getPropertyDocument("title");
        if (titleGenericDoc != null) {
            title = titleGenericDoc.toDocumentClass(SetStringField.class, mappingContext);
        }
        SetStringNullableField description = null;
        GenericDocument descriptionGenericDoc = genericDoc.getPropertyDocument("description");
        if (descriptionGenericDoc != null) {
            description = descriptionGenericDoc.toDocumentClass(SetStringNullableField.class, mappingContext);
        }
        SetBooleanNullableField completed = null;
        // completed is a wrapper document here, while Task stores it as a plain boolean, so the
        // two property shapes differ under the same name.
        GenericDocument completedGenericDoc = genericDoc.getPropertyDocument("completed");
        if (completedGenericDoc != null) {
            completed = completedGenericDoc.toDocumentClass(SetBooleanNullableField.class, mappingContext);
        }
        SetDateTimeNullableField dateTime = null;
        GenericDocument dateTimeGenericDoc = genericDoc.getPropertyDocument("dateTime");
        if (dateTimeGenericDoc != null) {
            dateTime = dateTimeGenericDoc.toDocumentClass(SetDateTimeNullableField.class, mappingContext);
        }
        SetBooleanNullableField allDay = null;
        GenericDocument allDayGenericDoc = genericDoc.getPropertyDocument("allDay");
        if (allDayGenericDoc != null) {
            allDay = allDayGenericDoc.toDocumentClass(SetBooleanNullableField.class, mappingContext);
        }
        SetStringNullableField recurrenceSchedule = null;
        GenericDocument recurrenceScheduleGenericDoc = genericDoc.getPropertyDocument("recurrenceSchedule");
        if (recurrenceScheduleGenericDoc != null) {
            recurrenceSchedule = recurrenceScheduleGenericDoc.toDocumentClass(SetStringNullableField.class, mappingContext);
        }
        // completed and allDay share one type, as do description and recurrenceSchedule, so
        // swapping either pair in this positional call would still compile.
        return new UpdateTaskParams(namespace, id, taskId, title, description, completed, dateTime, allDay, recurrenceSchedule);
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public GenericDocument toGenericDocument(UpdateTaskParams instance) throws AppSearchException {
        // Each non-null wrapper becomes a child document, and each null one is left out, so
        // absence round-trips as null.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
        String taskId = instance.getTaskId();
        if (taskId != null) {
            // taskId is written as a plain string when set; every later field goes through
            // fromDocumentClass.
            builder.setPropertyString("taskId", taskId);
        }
        SetStringField title = instance.getTitle();
        if (title != null) {
            builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
        }
        SetStringNullableField description = instance.getDescription();
        if (description != null) {
            builder.setPropertyDocument("description", GenericDocument.fromDocumentClass(description));
        }
        SetBooleanNullableField completed = instance.getCompleted();
        if (completed != null) {
            builder.setPropertyDocument("completed", GenericDocument.fromDocumentClass(completed));
        }
        SetDateTimeNullableField dateTime = instance.getDateTime();
        if (dateTime != null) {
            builder.setPropertyDocument("dateTime", GenericDocument.fromDocumentClass(dateTime));
        }
        SetBooleanNullableField allDay = instance.getAllDay();
        if (allDay != null) {
            builder.setPropertyDocument("allDay", GenericDocument.fromDocumentClass(allDay));
        }
        SetStringNullableField recurrenceSchedule = instance.getRecurrenceSchedule();
        if (recurrenceSchedule != null) {
            builder.setPropertyDocument("recurrenceSchedule", GenericDocument.fromDocumentClass(recurrenceSchedule));
        }
        return builder.build();
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public AppSearchSchema getSchema() {
        // taskId has cardinality 3 (required), and each wrapper property has 2 (optional). Each
        // document property names its wrapper's schema type, which must match the classes in
        // getDependencyDocumentClasses. The nested properties are not indexed, and string type 0
        // means taskId is neither tokenized, indexed nor joinable.
        return new AppSearchSchema.Builder(SCHEMA_NAME).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("taskId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("title", "com.google.android.appfunctions.schema.common.v1.types.SetStringField").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("description", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("completed", "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dateTime", "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("allDay", "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("recurrenceSchedule", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField").setCardinality(2).setShouldIndexNestedProperties(false).build()).build();
    }
}
