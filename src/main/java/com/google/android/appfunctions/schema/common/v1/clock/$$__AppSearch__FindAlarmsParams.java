/*
 * Converts a FindAlarmsParams object to and from an AppSearch GenericDocument and supplies the
 * matching schema. The fields are two optional DateTime documents (startTime, endTime), optional
 * label and alarmStatus strings, an optional nested DayPattern, a required maxCount number and an
 * optional sortingOrder string. fromGenericDocument reads each property by key, and nested
 * documents are rebuilt through the mapping context. toGenericDocument writes non-null fields and
 * always writes maxCount. getSchema and getDependencyDocumentClasses tell AppSearch about this
 * layout and the DateTime and DayPattern schemas it depends on.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__FindAlarmsParams implements DocumentClassFactory<FindAlarmsParams> {
    /**
     * Both the schema type of written documents and the name given to the schema in getSchema, so
     * the two must stay identical.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams";

    /**
     * Namespace and id come straight from the document. Every object-typed field that is missing
     * becomes null, while maxCount, a primitive, defaults to 0.
     */
    public FindAlarmsParams fromGenericDocument(GenericDocument genericDoc,
                                                DocumentClassMappingContext context) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        DateTime startTime = null;
        GenericDocument startTimeCopy = genericDoc.getPropertyDocument("startTime");
        if (startTimeCopy != null) {
            // startTime and endTime are both converted as DateTime, so a single registered
            // DateTime factory handles both.
            startTime = startTimeCopy.toDocumentClass(DateTime.class, context);
        }
        DateTime endTime = null;
        GenericDocument endTimeCopy = genericDoc.getPropertyDocument("endTime");
        if (endTimeCopy != null) {
            endTime = endTimeCopy.toDocumentClass(DateTime.class, context);
        }
        String label = null;
        String[] labelCopy = genericDoc.getPropertyStringArray("label");
        if (labelCopy != null && labelCopy.length != 0) {
            // Keeps only the first stored value; a null array (unset property) or an empty one
            // leaves label null.
            label = labelCopy[0];
        }
        String alarmStatus = null;
        String[] alarmStatusCopy = genericDoc.getPropertyStringArray("alarmStatus");
        if (alarmStatusCopy != null && alarmStatusCopy.length != 0) {
            alarmStatus = alarmStatusCopy[0];
        }
        DayPattern dayPattern = null;
        GenericDocument dayPatternCopy = genericDoc.getPropertyDocument("dayPattern");
        if (dayPatternCopy != null) {
            // The nested DayPattern is rebuilt by its own factory, which in turn converts its
            // optional Date.
            dayPattern = dayPatternCopy.toDocumentClass(DayPattern.class, context);
        }
        // getPropertyLong returns 0 when maxCount is unset. The cast keeps only the low 32 bits of
        // the long, so 4294967301 (2^32 + 5) reads back as 5; values within the int range are
        // unchanged.
        int maxCount = (int) genericDoc.getPropertyLong("maxCount");
        String sortingOrder = null;
        String[] sortingOrderCopy = genericDoc.getPropertyStringArray("sortingOrder");
        if (sortingOrderCopy != null && sortingOrderCopy.length != 0) {
            sortingOrder = sortingOrderCopy[0];
        }
        // The arguments are positional; startTime and endTime are both DateTime, and label,
        // alarmStatus and sortingOrder are all Strings, so any reordering would compile but swap
        // field values.
        return new FindAlarmsParams(
                namespace,
                id,
                startTime,
                endTime,
                label,
                alarmStatus,
                dayPattern,
                maxCount,
                sortingOrder);
    }

    /**
     * Each object-typed field is added only when it is non-null, and nested objects are turned
     * into their own GenericDocuments first.
     */
    public GenericDocument toGenericDocument(FindAlarmsParams dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        DateTime startTime = dataClass.getStartTime();
        if (startTime != null) {
            builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(startTime));
        }
        DateTime endTime = dataClass.getEndTime();
        if (endTime != null) {
            builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(endTime));
        }
        String label = dataClass.getLabel();
        if (label != null) {
            builder.setPropertyString("label", new String[]{label});
        }
        String alarmStatus = dataClass.getAlarmStatus();
        if (alarmStatus != null) {
            builder.setPropertyString("alarmStatus", new String[]{alarmStatus});
        }
        DayPattern dayPattern = dataClass.getDayPattern();
        if (dayPattern != null) {
            builder.setPropertyDocument("dayPattern", GenericDocument.fromDocumentClass(dayPattern));
        }
        // The int is widened to long without loss, so every maxCount value, including 0 and
        // negative values, reads back unchanged. It is written even when it is 0, in line with its
        // required cardinality.
        builder.setPropertyLong("maxCount", dataClass.getMaxCount());
        String sortingOrder = dataClass.getSortingOrder();
        if (sortingOrder != null) {
            builder.setPropertyString("sortingOrder", new String[]{sortingOrder});
        }

        return builder.build();
    }

    /**
     * DateTime appears once even though two properties use it, because the list names classes, not
     * properties.
     */
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencyList = new ArrayList<>();
        dependencyList.add(DateTime.class);
        dependencyList.add(DayPattern.class);
        return dependencyList;
    }

    public AppSearchSchema getSchema() {
        // Property names here must match the keys used in both conversion methods. No property is
        // indexed, tokenized or joinable, so these documents carry query parameters rather than
        // serving as searchable records.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("startTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("endTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("label")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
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
