/*
 * Converts a DayPattern object to and from an AppSearch GenericDocument and supplies its schema. A
 * pattern holds an optional nested Date document and an optional recurrencePattern string. Alarm,
 * CreateAlarmParams and FindAlarmsParams embed this type as their dayPattern property. Reading and
 * writing use the same keys, and a null field is omitted on write, so it reads back as null.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Date;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__DayPattern implements DocumentClassFactory<DayPattern> {
    /**
     * Serves as the schema type of each written document and as the schema name returned by
     * getSchema, so both stay the same.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.clock.DayPattern";

    /**
     * Either field may be null, since both properties are optional and a missing property leaves
     * its variable null.
     */
    public DayPattern fromGenericDocument(GenericDocument genericDoc,
                                          DocumentClassMappingContext context) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        Date date = null;
        GenericDocument dateCopy = genericDoc.getPropertyDocument("date");
        if (dateCopy != null) {
            // Conversion goes through the factory the context resolves for Date; an
            // AppSearchException there aborts the whole read.
            date = dateCopy.toDocumentClass(Date.class, context);
        }
        String recurrencePattern = null;
        String[] recurrencePatternCopy = genericDoc.getPropertyStringArray("recurrencePattern");
        if (recurrencePatternCopy != null && recurrencePatternCopy.length != 0) {
            // Only the first value is used, and a null or empty array leaves recurrencePattern
            // null.
            recurrencePattern = recurrencePatternCopy[0];
        }
        return new DayPattern(
                namespace,
                id,
                date,
                recurrencePattern);
    }

    /**
     * Writes only the non-null fields, so a pattern with both fields null becomes a document
     * carrying only its namespace, id and schema type.
     */
    public GenericDocument toGenericDocument(DayPattern dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        Date date = dataClass.getDate();
        if (date != null) {
            builder.setPropertyDocument("date", GenericDocument.fromDocumentClass(date));
        }
        String recurrencePattern = dataClass.getRecurrencePattern();
        if (recurrencePattern != null) {
            builder.setPropertyString("recurrencePattern", new String[]{recurrencePattern});
        }

        return builder.build();
    }

    /**
     * Date is listed because getSchema refers to it as a nested document type.
     */
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> dependencyList = new ArrayList<>();
        dependencyList.add(Date.class);
        return dependencyList;
    }

    public AppSearchSchema getSchema() {
        // Both properties are optional, and neither the nested date nor the string is indexed, so
        // patterns are stored but not searchable by these fields.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("date", "com.google.android.appfunctions.schema.common.v1.types.Date")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("recurrencePattern")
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
