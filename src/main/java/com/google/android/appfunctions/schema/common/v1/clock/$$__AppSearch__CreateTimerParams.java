/*
 * Converts a CreateTimerParams object to and from an AppSearch GenericDocument and provides the
 * matching schema. It holds three optional strings (label, timerState, externalId) and one
 * required long, originalDurationMillis. Because it has no nested documents, neither conversion
 * method declares AppSearchException, and the dependency list is empty. The string keys used when
 * reading and writing must match the property names declared in getSchema.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__CreateTimerParams implements DocumentClassFactory<CreateTimerParams> {
    /**
     * Stamped on every written document and used as the schema's name in getSchema, keeping the
     * two in step.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams";

    /**
     * Has no throws clause because no nested document is converted here; every field comes
     * directly from the document's own properties.
     */
    public CreateTimerParams fromGenericDocument(GenericDocument genericDoc,
                                                 DocumentClassMappingContext context) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String label = null;
        String[] labelCopy = genericDoc.getPropertyStringArray("label");
        if (labelCopy != null && labelCopy.length != 0) {
            label = labelCopy[0];
        }
        // getPropertyLong returns 0 when the property is missing, and a primitive long cannot
        // express absence, so a document without this property reads as a duration of 0.
        long originalDurationMillis = genericDoc.getPropertyLong("originalDurationMillis");
        String timerState = null;
        String[] timerStateCopy = genericDoc.getPropertyStringArray("timerState");
        if (timerStateCopy != null && timerStateCopy.length != 0) {
            timerState = timerStateCopy[0];
        }
        String externalId = null;
        String[] externalIdCopy = genericDoc.getPropertyStringArray("externalId");
        if (externalIdCopy != null && externalIdCopy.length != 0) {
            externalId = externalIdCopy[0];
        }
        // The arguments are positional, and label, timerState and externalId are all Strings, so
        // their order must match the constructor's parameters exactly.
        return new CreateTimerParams(
                namespace,
                id,
                label,
                originalDurationMillis,
                timerState,
                externalId);
    }

    /**
     * Writes the namespace, the id and any non-null string fields, and always writes the duration.
     */
    public GenericDocument toGenericDocument(CreateTimerParams dataClass) {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        String label = dataClass.getLabel();
        if (label != null) {
            builder.setPropertyString("label", new String[]{label});
        }
        // Written unconditionally, even when it is 0, which matches its required cardinality in
        // getSchema; a read after writing 0 gives 0 back.
        builder.setPropertyLong("originalDurationMillis", dataClass.getOriginalDurationMillis());
        String timerState = dataClass.getTimerState();
        if (timerState != null) {
            builder.setPropertyString("timerState", new String[]{timerState});
        }
        String externalId = dataClass.getExternalId();
        if (externalId != null) {
            builder.setPropertyString("externalId", new String[]{externalId});
        }

        return builder.build();
    }

    /**
     * Collections.emptyList() is immutable, so callers cannot add to the returned list. This type
     * references no other document classes.
     */
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencyList = Collections.emptyList();
        return dependencyList;
    }

    public AppSearchSchema getSchema() {
        // The long property uses INDEXING_TYPE_NONE, so it cannot be used in range queries, and
        // the three strings are neither tokenized, indexed nor joinable.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("label")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("originalDurationMillis")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("timerState")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("externalId")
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
