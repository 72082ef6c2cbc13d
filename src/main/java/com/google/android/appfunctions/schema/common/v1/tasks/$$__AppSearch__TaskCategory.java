/*
 * Converts TaskCategory objects to and from GenericDocuments and declares their schema. title and
 * isReadOnly are single-valued, while taskIds holds a whole list of strings in one repeated
 * property. The mapping has no nested documents, so it depends on no other document class.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__TaskCategory implements DocumentClassFactory<TaskCategory> {
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory";

    @Override // androidx.appsearch.app.DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() {
        // No property is a nested document, so no other schema has to be registered with this one.
        return Collections.emptyList();
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public TaskCategory fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext mappingContext) throws AppSearchException {
        List<String> taskIds;
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String title = null;
        String[] titleCopy = genericDoc.getPropertyStringArray("title");
        if (titleCopy != null && titleCopy.length != 0) {
            title = titleCopy[0];
        }
        // taskIds keeps every value, not just the first. An absent property yields an empty list
        // rather than null. Arrays.asList wraps the array in a fixed-size list, so add or remove
        // on the result throws UnsupportedOperationException.
        String[] taskIdsCopy = genericDoc.getPropertyStringArray("taskIds");
        if (taskIdsCopy != null) {
            taskIds = Arrays.asList(taskIdsCopy);
        } else {
            taskIds = Collections.emptyList();
        }
        Boolean isReadOnly = null;
        // Same first-element rule as title: missing or empty leaves isReadOnly null.
        boolean[] isReadOnlyCopy = genericDoc.getPropertyBooleanArray("isReadOnly");
        if (isReadOnlyCopy != null && isReadOnlyCopy.length != 0) {
            isReadOnly = Boolean.valueOf(isReadOnlyCopy[0]);
        }
        return new TaskCategory(namespace, id, title, taskIds, isReadOnly);
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public GenericDocument toGenericDocument(TaskCategory instance) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
        String title = instance.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        List<String> taskIds = instance.getTaskIds();
        // A null list is skipped, but an empty list is still written as an empty array. Read back,
        // both become an empty list, so null does not survive a round trip.
        if (taskIds != null) {
            builder.setPropertyString("taskIds", (String[]) taskIds.toArray(new String[0]));
        }
        // The getter is isReadOnly, not getReadOnly; the Boolean is unboxed after the null check.
        Boolean isReadOnly = instance.isReadOnly();
        if (isReadOnly != null) {
            builder.setPropertyBoolean("isReadOnly", isReadOnly);
        }
        return builder.build();
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public AppSearchSchema getSchema() {
        // Cardinality 3 makes title required, 1 makes taskIds repeated, and 2 makes isReadOnly
        // optional. Type 0 for tokenizer, indexing and joinable value means the strings are not
        // indexed for search or joins.
        return new AppSearchSchema.Builder(SCHEMA_NAME).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("taskIds").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("isReadOnly").setCardinality(2).build()).build();
    }
}
