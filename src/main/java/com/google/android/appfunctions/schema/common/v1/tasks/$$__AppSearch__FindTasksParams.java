/*
 * Converts FindTasksParams objects to and from AppSearch GenericDocuments and declares the
 * AppSearch schema they use. toGenericDocument writes each field as a property named after it, and
 * fromGenericDocument reads the same names back. The property name strings, the constructor
 * argument order and the property list in getSchema must therefore stay in step. The startTime and
 * endTime values are stored as child documents, which is why DateTime is reported as a dependency.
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
 * The class holds no instance state, only a static constant, so one instance can serve any number
 * of conversions.
 */
public final class $$__AppSearch__FindTasksParams implements DocumentClassFactory<FindTasksParams> {
    /**
     * Stamped as the type on every document built here and used as the schema type name, so
     * changing it changes the type under which these documents are written and matched.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams";

    @Override // androidx.appsearch.app.DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() {
        // Both startTime and endTime use DateTime, so it is listed once; a new nested document
        // type would have to be added here so its schema can be set together with this one.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(DateTime.class);
        return dependencies;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public FindTasksParams fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext mappingContext) throws AppSearchException {
        // Namespace and id are taken from the document as they are, not from any property.
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String query = null;
        // Each optional property is read as an array and only element 0 is kept. A missing or
        // empty array leaves the field null, and any extra values are dropped.
        String[] queryCopy = genericDoc.getPropertyStringArray("query");
        if (queryCopy != null && queryCopy.length != 0) {
            query = queryCopy[0];
        }
        Boolean completed = null;
        boolean[] completedCopy = genericDoc.getPropertyBooleanArray("completed");
        if (completedCopy != null && completedCopy.length != 0) {
            completed = Boolean.valueOf(completedCopy[0]);
        }
        DateTime startTime = null;
        // The child document is converted through the same mappingContext. An absent property
        // gives null, not a default DateTime.
        GenericDocument startTimeGenericDoc = genericDoc.getPropertyDocument("startTime");
        if (startTimeGenericDoc != null) {
            startTime = startTimeGenericDoc.toDocumentClass(DateTime.class, mappingContext);
        }
        DateTime endTime = null;
        GenericDocument endTimeGenericDoc = genericDoc.getPropertyDocument("endTime");
        if (endTimeGenericDoc != null) {
            endTime = endTimeGenericDoc.toDocumentClass(DateTime.class, mappingContext);
        }
        String taskCategoryId = null;
        String[] taskCategoryIdCopy = genericDoc.getPropertyStringArray("taskCategoryId");
        if (taskCategoryIdCopy != null && taskCategoryIdCopy.length != 0) {
            taskCategoryId = taskCategoryIdCopy[0];
        }
        // maxCount has no null check, because getPropertyLong yields 0 when the property is
        // absent. The (int) cast keeps only the low 32 bits, so 4294967297 becomes 1.
        return new FindTasksParams(namespace, id, query, completed, startTime, endTime, taskCategoryId, (int) genericDoc.getPropertyLong("maxCount"));
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public GenericDocument toGenericDocument(FindTasksParams instance) throws AppSearchException {
        // Only non-null fields are written, so a null field is stored as an absent property and
        // read back as null.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
        String query = instance.getQuery();
        if (query != null) {
            builder.setPropertyString("query", query);
        }
        Boolean completed = instance.getCompleted();
        if (completed != null) {
            // The Boolean is unboxed here, and the null check above keeps that from throwing.
            builder.setPropertyBoolean("completed", completed);
        }
        DateTime startTime = instance.getStartTime();
        if (startTime != null) {
            builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(startTime));
        }
        DateTime endTime = instance.getEndTime();
        if (endTime != null) {
            builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(endTime));
        }
        String taskCategoryId = instance.getTaskCategoryId();
        if (taskCategoryId != null) {
            builder.setPropertyString("taskCategoryId", taskCategoryId);
        }
        // Unlike every other field, maxCount is written with no null check.
        builder.setPropertyLong("maxCount", instance.getMaxCount());
        return builder.build();
    }

    @Override // androidx.appsearch.app.DocumentClassFactory
    public AppSearchSchema getSchema() {
        // Cardinality 2 is optional and 3 is required, so maxCount is the only required property.
        // Tokenizer, indexing and joinable type 0 mean none, so query and taskCategoryId are not
        // indexed for search or joins. The nested DateTime properties are not indexed either.
        return new AppSearchSchema.Builder(SCHEMA_NAME).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("completed").setCardinality(2).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("startTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("endTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime").setCardinality(2).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("taskCategoryId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build()).addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount").setCardinality(3).setIndexingType(0).build()).build();
    }
}
