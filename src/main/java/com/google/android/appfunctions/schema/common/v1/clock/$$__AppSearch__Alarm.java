/*
 * Converts an Alarm object to and from an AppSearch GenericDocument and describes the AppSearch
 * schema that such documents follow. fromGenericDocument reads two single-valued strings (label,
 * alarmStatus) and two nested documents (time, dayPattern), turning the nested ones back into
 * objects through the mapping context. toGenericDocument writes the same four properties under the
 * same keys. getDependencyDocumentClasses names the nested classes whose schemas must be
 * registered alongside this one. getSchema declares the property names, which have to match the
 * string keys used by both conversion methods.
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

public final class $$__AppSearch__Alarm implements DocumentClassFactory<Alarm> {
    /**
     * Serves both as the schema type stamped on every written document and as the name of the
     * schema built in getSchema, so the two always agree; documents stored under a different name
     * no longer match this schema.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.clock.Alarm";

    /**
     * Namespace and id are copied straight from the document, and each property that is absent is
     * left null. Nested documents are converted with the same context that was passed in, so their
     * own registered factories do that work.
     */
    public Alarm fromGenericDocument(GenericDocument genericDoc,
                                     DocumentClassMappingContext context) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String label = null;
        // getPropertyStringArray returns null when the property was never set, and only element 0
        // is kept, so a stored array {"Wake", "Gym"} yields the label "Wake".
        String[] labelCopy = genericDoc.getPropertyStringArray("label");
        if (labelCopy != null && labelCopy.length != 0) {
            label = labelCopy[0];
        }
        TimeOfDay time = null;
        GenericDocument timeCopy = genericDoc.getPropertyDocument("time");
        if (timeCopy != null) {
            // Any AppSearchException from converting the nested document propagates out of this
            // method unchanged.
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
        return new Alarm(
                namespace,
                id,
                label,
                time,
                alarmStatus,
                dayPattern);
    }

    /**
     * A property is written only when its getter returns non-null, so a null field round-trips as
     * an absent property and is read back as null. Strings are wrapped in one-element arrays to
     * match the first-element read in fromGenericDocument.
     */
    public GenericDocument toGenericDocument(Alarm dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        String label = dataClass.getLabel();
        if (label != null) {
            builder.setPropertyString("label", new String[]{label});
        }
        TimeOfDay time = dataClass.getTime();
        if (time != null) {
            // The nested object becomes its own GenericDocument stored as a document property.
            // getSchema declares time required, but this method still leaves it out when the value
            // is null.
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

        return builder.build();
    }

    /**
     * Returns a new mutable list on each call. TimeOfDay and DayPattern are the types named by the
     * document properties in getSchema.
     */
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencyList = new ArrayList<>();
        dependencyList.add(TimeOfDay.class);
        dependencyList.add(DayPattern.class);
        return dependencyList;
    }

    public AppSearchSchema getSchema() {
        // String properties use no tokenizer, no indexing and no joinable values, so they are
        // stored but cannot be searched or joined. The nested document properties likewise do not
        // index their inner properties.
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
                .build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
