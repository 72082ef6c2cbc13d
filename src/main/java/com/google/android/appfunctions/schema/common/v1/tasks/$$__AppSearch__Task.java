/*
 * Maps Task objects to AppSearch GenericDocuments and back, and declares the Task schema. Each
 * scalar field is written only when non-null and is read back from the first element of its
 * property array. The dateTime field is stored as a nested DateTime document and converted through
 * the shared mapping context. The property names used in fromGenericDocument, toGenericDocument
 * and getSchema must match exactly, and the constructor call must keep its argument order.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The class keeps no instance state, so its methods can be called in any order and from any number
 * of callers.
 */
public final class $$__AppSearch__Task implements DocumentClassFactory<Task> {
    /**
     * Used both as the type of each document built in toGenericDocument and as the schema name in
     * getSchema, so the two always agree.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.Task";

    @Override // androidx.appsearch.app.DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() {
        // DateTime is the only nested document type (used by dateTime), so it is the only
        // dependency; its schema has to exist for the Task schema to be accepted.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(DateTime.class);
        return dependencies;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public Task fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext mappingContext) throws AppSearchException {
        // Namespace and id come from the document itself and become the Task's identity on the way
        // back in toGenericDocument.
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String title = null;
        // For each single-valued property, a missing property or an empty array gives null, and
        // only element 0 is used if more values are present.
        String[] titleCopy = genericDoc.getPropertyStringArray("title");
        if (titleCopy != null && titleCopy.length != 0) {
            title = titleCopy[0];
        }
        String description = null;
        String[] descriptionCopy = genericDoc.getPropertyStringArray("description");
        if (descriptionCopy != null && descriptionCopy.length != 0) {
            description = descriptionCopy[0];
        }
        Boolean completed = null;
        boolean[] completedCopy = genericDoc.getPropertyBooleanArray("completed");
        if (completedCopy != null && completedCopy.length != 0) {
            completed = Boolean.valueOf(completedCopy[0]);
        }
        String taskCategoryId = null;
        String[] taskCategoryIdCopy = genericDoc.getPropertyStringArray("taskCategoryId");
        if (taskCategoryIdCopy != null && taskCategoryIdCopy.length != 0) {
            taskCategoryId = taskCategoryIdCopy[0];
        }
        DateTime dateTime = null;
        // An absent dateTime gives null. A present one is built with the caller's mappingContext,
        // so any failure there surfaces as the AppSearchException this method declares.
        GenericDocument dateTimeGenericDoc = genericDoc.getPropertyDocument("dateTime");
        if (dateTimeGenericDoc != null) {
            dateTime = dateTimeGenericDoc.toDocumentClass(DateTime.class, mappingContext);
        }
        Boolean allDay = null;
        boolean[] allDayCopy = genericDoc.getPropertyBooleanArray("allDay");
        if (allDayCopy != null && allDayCopy.length != 0) {
            allDay = Boolean.valueOf(allDayCopy[0]);
        }
        String recurrenceSchedule = null;
        String[] recurrenceScheduleCopy = genericDoc.getPropertyStringArray("recurrenceSchedule");
        if (recurrenceScheduleCopy != null && recurrenceScheduleCopy.length != 0) {
            recurrenceSchedule = recurrenceScheduleCopy[0];
        }
        // The arguments are positional, and completed and allDay are both Boolean, so swapping
        // them would compile but mix the two values up.
        return new Task(namespace, id, title, description, completed, taskCategoryId, dateTime, allDay, recurrenceSchedule);
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public GenericDocument toGenericDocument(Task instance) throws AppSearchException {
        // A fresh builder is used per call, and nothing is shared between conversions.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
        String title = instance.getTitle();
        // A null field is left out rather than written as empty, so a round trip gives null again.
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        String description = instance.getDescription();
        if (description != null) {
            builder.setPropertyString("description", description);
        }
        Boolean completed = instance.getCompleted();
        if (completed != null) {
            // Unboxing happens here and again for allDay below; the null checks guard both.
            builder.setPropertyBoolean("completed", completed);
        }
        String taskCategoryId = instance.getTaskCategoryId();
        if (taskCategoryId != null) {
            builder.setPropertyString("taskCategoryId", taskCategoryId);
        }
        DateTime dateTime = instance.getDateTime();
        if (dateTime != null) {
            // The nested DateTime is converted into its own GenericDocument before it is attached.
            builder.setPropertyDocument("dateTime", GenericDocument.fromDocumentClass(dateTime));
        }
        Boolean allDay = instance.getAllDay();
        if (allDay != null) {
            builder.setPropertyBoolean("allDay", allDay);
        }
        String recurrenceSchedule = instance.getRecurrenceSchedule();
        if (recurrenceSchedule != null) {
            builder.setPropertyString("recurrenceSchedule", recurrenceSchedule);
        }
        return builder.build();
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public AppSearchSchema getSchema() {
        // title has cardinality 3 (required), and every other property has 2 (optional).
        // Tokenizer, indexing and joinable type 0 mean none, so the string properties are stored
        // but not searchable. The nested dateTime properties are not indexed.
        return new AppSearchSchema.Builder(SCHEMA_NAME).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("description").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("completed").setCardinality(2).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("taskCategoryId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dateTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("allDay").setCardinality(2).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("recurrenceSchedule").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).build();
    }
}
