/*
 * Converts UpdateTaskCategoryParams to and from GenericDocuments and declares their schema.
 * taskCategoryId is a plain string, while title and taskIds are each stored as one child document
 * of type SetStringField and SetStringListField. Those child documents go through the same mapping
 * context on read and through GenericDocument.fromDocumentClass on write. This is why both classes
 * are reported as dependencies.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance state, so any instance converts the same way.
 */
public final class $$__AppSearch__UpdateTaskCategoryParams implements DocumentClassFactory<UpdateTaskCategoryParams> {
    /**
     * The same constant names the schema and types every document written, so a document of
     * another type would not match this schema.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams";

    @Override // androidx.appsearch.app.DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() {
        // One entry per distinct nested type. If title or taskIds changed to another wrapper
        // class, this list and the type names in getSchema would have to change with it.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(SetStringField.class);
        dependencies.add(SetStringListField.class);
        return dependencies;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public UpdateTaskCategoryParams fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String taskCategoryId = null;
        // Only element 0 is used; an absent or empty property leaves taskCategoryId null.
        String[] taskCategoryIdCopy = genericDoc.getPropertyStringArray("taskCategoryId");
        if (taskCategoryIdCopy != null && taskCategoryIdCopy.length != 0) {
            taskCategoryId = taskCategoryIdCopy[0];
        }
        SetStringField title = null;
        // title is a whole child document, not a string. Absence reads as a null wrapper, distinct
        // from a wrapper that is present.
        GenericDocument titleGenericDoc = genericDoc.getPropertyDocument("title");
        if (titleGenericDoc != null) {
            title = titleGenericDoc.toDocumentClass(SetStringField.class, mappingContext);
        }
        SetStringListField taskIds = null;
        // Unlike TaskCategory, taskIds here is a single nested SetStringListField document, and
        // any list of values sits inside that child.
        GenericDocument taskIdsGenericDoc = genericDoc.getPropertyDocument("taskIds");
        if (taskIdsGenericDoc != null) {
            taskIds = taskIdsGenericDoc.toDocumentClass(SetStringListField.class, mappingContext);
        }
        return new UpdateTaskCategoryParams(namespace, id, taskCategoryId, title, taskIds);
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public GenericDocument toGenericDocument(UpdateTaskCategoryParams instance) throws AppSearchException {
        // Null fields are skipped, so each absent property reads back as null through
        // fromGenericDocument.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
        String taskCategoryId = instance.getTaskCategoryId();
        if (taskCategoryId != null) {
            builder.setPropertyString("taskCategoryId", taskCategoryId);
        }
        SetStringField title = instance.getTitle();
        if (title != null) {
            // Each wrapper is turned into its own GenericDocument before it is attached.
            builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
        }
        SetStringListField taskIds = instance.getTaskIds();
        if (taskIds != null) {
            builder.setPropertyDocument("taskIds", GenericDocument.fromDocumentClass(taskIds));
        }
        return builder.build();
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public AppSearchSchema getSchema() {
        // taskCategoryId has cardinality 3 (required), and the two wrapper properties have 2
        // (optional). String type 0 means no tokenizing, indexing or joining, and the nested
        // wrapper properties are not indexed.
        return new AppSearchSchema.Builder(SCHEMA_NAME).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("taskCategoryId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("title", "com.google.android.appfunctions.schema.common.v1.types.SetStringField").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("taskIds", "com.google.android.appfunctions.schema.common.v1.types.SetStringListField").setCardinality(2).setShouldIndexNestedProperties(false).build()).build();
    }
}
