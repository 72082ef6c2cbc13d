/*
 * Converts a CreateAlarmParams object to and from an AppSearch GenericDocument and supplies the
 * schema those documents follow. The property set is label, time, alarmStatus, dayPattern and
 * externalId. time and dayPattern are stored as nested documents and converted through their own
 * document classes; the other three are single strings. Writing skips null fields, and reading
 * turns missing fields back into null, so the two directions mirror each other. getSchema and
 * getDependencyDocumentClasses describe this layout to AppSearch, including the nested TimeOfDay
 * and DayPattern types it depends on.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__CreateAlarmParams implements DocumentClassFactory<CreateAlarmParams> {
    /**
     * Used by toGenericDocument as the document's schema type and by getSchema as the schema's
     * name; both must stay identical for written documents to validate against this schema.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams";

    /**
     * Reads namespace and id first, then each property in the order the constructor expects. All
     * five fields may come out null when their properties are missing.
     */
    public CreateAlarmParams fromGenericDocument(GenericDocument genericDoc,
                                                 DocumentClassMappingContext context) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String label = null;
        // A null array means the property is unset and an empty array means it has no values; both
        // leave label null. Otherwise only the first value is used.
        String[] labelCopy = genericDoc.getPropertyStringArray("label");
        if (labelCopy != null && labelCopy.length != 0) {
            label = labelCopy[0];
        }
        TimeOfDay time = null;
        GenericDocument timeCopy = genericDoc.getPropertyDocument("time");
        if (timeCopy != null) {
            // Delegates to whatever factory the context resolves for TimeOfDay, and any
            // AppSearchException it raises is passed on to the caller.
            time = timeCopy.toDocumentClass(TimeOfDay.class, context);
        }
        String alarmStatus = null;
        String[] alarmStatusCopy = genericDoc.getPropertyStringArray("alarmStatus");
        if (alarmStatusCopy != null && alarmStatusCopy.length != 0) {
            alarmStatus = alarmStatusCopy[0];
        }
        DayPattern dayPattern = null;
        GenericDocument dayPatternCopy = genericDoc.getPropertyDocument("dayPattern");
        if (dayPatternCopy != null) {
            dayPattern = dayPatternCopy.toDocumentClass(DayPattern.class, context);
        }
        String externalId = null;
        // externalId follows the same first-element rule as the other strings, so {"a1", "a2"}
        // produces "a1".
        String[] externalIdCopy = genericDoc.getPropertyStringArray("externalId");
        if (externalIdCopy != null && externalIdCopy.length != 0) {
            externalId = externalIdCopy[0];
        }
        // The constructor arguments are positional, and label, alarmStatus and externalId are all
        // Strings. Swapping any two of them would still compile but would store values in the
        // wrong fields.
        return new CreateAlarmParams(
                namespace,
                id,
                label,
                time,
                alarmStatus,
                dayPattern,
                externalId);
    }

    /**
     * Builds a document with the object's namespace and id and this schema name, then adds only
     * the non-null fields. A later fromGenericDocument call restores those same fields.
     */
    public GenericDocument toGenericDocument(CreateAlarmParams dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        String label = dataClass.getLabel();
        if (label != null) {
            builder.setPropertyString("label", new String[]{label});
        }
        TimeOfDay time = dataClass.getTime();
        if (time != null) {
            // Converts the TimeOfDay into its own GenericDocument; getSchema marks this property
            // required, but a null time is still simply omitted here.
            builder.setPropertyDocument("time", GenericDocument.fromDocumentClass(time));
        }
        String alarmStatus = dataClass.getAlarmStatus();
        if (alarmStatus != null) {
            builder.setPropertyString("alarmStatus", new String[]{alarmStatus});
        }
        DayPattern dayPattern = dataClass.getDayPattern();
        if (dayPattern != null) {
            builder.setPropertyDocument("dayPattern", GenericDocument.fromDocumentClass(dayPattern));
        }
        String externalId = dataClass.getExternalId();
        if (externalId != null) {
            // Wrapping the value in a one-element array matches the first-element read in
            // fromGenericDocument.
            builder.setPropertyString("externalId", new String[]{externalId});
        }

        return builder.build();
    }

    /**
     * A new mutable list on every call, naming the two classes referenced as document properties
     * in getSchema.
     */
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencyList = new ArrayList<>();
        dependencyList.add(TimeOfDay.class);
        dependencyList.add(DayPattern.class);
        return dependencyList;
    }

    public AppSearchSchema getSchema() {
        // Every string property is stored without tokenizing, indexing or joining, and neither
        // nested property indexes its inner fields, so the schema supports storage and retrieval
        // but not search on these values.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("label")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("time", "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("alarmStatus")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dayPattern", "com.google.android.appfunctions.schema.common.v1.clock.DayPattern")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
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
