/*
 * Converts a FindTimersParams object to and from an AppSearch GenericDocument and supplies its
 * schema. It carries optional label, timerState and sortingOrder strings and a required maxCount
 * number. With no nested documents, the conversion methods throw no AppSearchException and the
 * dependency list is empty. Keys used when reading and writing must match the names declared in
 * getSchema.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindTimersParams implements DocumentClassFactory<FindTimersParams> {
    /**
     * Used as both the written documents' schema type and the schema's own name, so the two always
     * match.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams";

    /**
     * Reads only top-level properties, so no nested conversion takes place and the context goes
     * unused.
     */
    public FindTimersParams fromGenericDocument(GenericDocument genericDoc,
                                                DocumentClassMappingContext context) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String label = null;
        String[] labelCopy = genericDoc.getPropertyStringArray("label");
        if (labelCopy != null && labelCopy.length != 0) {
            label = labelCopy[0];
        }
        String timerState = null;
        String[] timerStateCopy = genericDoc.getPropertyStringArray("timerState");
        if (timerStateCopy != null && timerStateCopy.length != 0) {
            // Takes element 0 when present; an unset or empty property gives a null timerState.
            timerState = timerStateCopy[0];
        }
        // A missing maxCount reads as 0 because getPropertyLong defaults to 0. The cast to int
        // keeps only the low 32 bits, so a stored 4294967296 (2^32) becomes 0.
        int maxCount = (int) genericDoc.getPropertyLong("maxCount");
        String sortingOrder = null;
        String[] sortingOrderCopy = genericDoc.getPropertyStringArray("sortingOrder");
        if (sortingOrderCopy != null && sortingOrderCopy.length != 0) {
            sortingOrder = sortingOrderCopy[0];
        }
        // label, timerState and sortingOrder are all Strings passed by position, so their order
        // must follow the constructor's parameters.
        return new FindTimersParams(
                namespace,
                id,
                label,
                timerState,
                maxCount,
                sortingOrder);
    }

    /**
     * Adds the three strings only when they are non-null, and always adds maxCount.
     */
    public GenericDocument toGenericDocument(FindTimersParams dataClass) {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        String label = dataClass.getLabel();
        if (label != null) {
            builder.setPropertyString("label", new String[]{label});
        }
        String timerState = dataClass.getTimerState();
        if (timerState != null) {
            builder.setPropertyString("timerState", new String[]{timerState});
        }
        // The int widens to long without loss, so fromGenericDocument restores the same value.
        builder.setPropertyLong("maxCount", dataClass.getMaxCount());
        String sortingOrder = dataClass.getSortingOrder();
        if (sortingOrder != null) {
            builder.setPropertyString("sortingOrder", new String[]{sortingOrder});
        }

        return builder.build();
    }

    /**
     * Returns an immutable empty list, since this schema refers to no other document types.
     */
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencyList = Collections.emptyList();
        return dependencyList;
    }

    public AppSearchSchema getSchema() {
        // The strings are stored without tokenizing, indexing or joining, and maxCount is not
        // indexed, so none of these properties can be used in search.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("label")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("timerState")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("sortingOrder")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
