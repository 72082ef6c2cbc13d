/*
 * Converts a DateTime to and from a GenericDocument made of a timeZone string and two nested
 * documents, date and timeOfDay, and supplies its schema. Reading takes the first timeZone value
 * and maps each child through the Date or TimeOfDay mapping, passing the same mapping context
 * along. Writing converts each non-null child the same way and leaves out null members. Because of
 * these nested types, Date and TimeOfDay are returned as dependencies, and their schema names must
 * match the type strings in getSchema.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__DateTime implements DocumentClassFactory<DateTime> {
    /**
     * The name of the schema type for DateTime.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.DateTime";

    @Override
    public DateTime fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String timeZone;
        // A missing or empty array gives a null timeZone; otherwise only the first value is used,
        // so ["UTC", "GMT"] yields "UTC".
        String[] timeZoneCopy = genericDoc.getPropertyStringArray("timeZone");
        if (timeZoneCopy == null || timeZoneCopy.length == 0) {
            timeZone = null;
        } else {
            timeZone = timeZoneCopy[0];
        }
        Date date;
        // When the child is absent, date stays null instead of defaulting. When present, it goes
        // through the Date mapping, which casts each long field back to int.
        androidx.appsearch.app.GenericDocument dateCopy = genericDoc.getPropertyDocument("date");
        if (dateCopy == null) {
            date = null;
        } else {
            date = dateCopy.toDocumentClass(Date.class, logger);
        }
        TimeOfDay timeOfDay;
        // timeOfDay is handled the same way. A mapping failure in either child surfaces as
        // AppSearchException from this method.
        androidx.appsearch.app.GenericDocument timeOfDayCopy = genericDoc.getPropertyDocument("timeOfDay");
        if (timeOfDayCopy == null) {
            timeOfDay = null;
        } else {
            timeOfDay = timeOfDayCopy.toDocumentClass(TimeOfDay.class, logger);
        }
        return new DateTime(namespace, id, timeZone, date, timeOfDay);
    }

    @Override
    public GenericDocument toGenericDocument(DateTime dataClass) throws AppSearchException {
        // Namespace and id are carried over unchanged, and the document is labelled with this
        // type's schema name.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        if (dataClass.getTimeZone() != null) {
            builder.setPropertyString("timeZone", dataClass.getTimeZone());
        }
        if (dataClass.getDate() != null) {
            // Each child becomes its own GenericDocument with its own schema name, nested under
            // the parent property.
            builder.setPropertyDocument("date", GenericDocument.fromDocumentClass(dataClass.getDate()));
        }
        if (dataClass.getTimeOfDay() != null) {
            builder.setPropertyDocument("timeOfDay", GenericDocument.fromDocumentClass(dataClass.getTimeOfDay()));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> res = new ArrayList<>();
        // Both nested types are listed so their schemas exist before this type's document
        // properties refer to them.
        res.add(Date.class);
        res.add(TimeOfDay.class);
        return res;
    }

    @Override
    public AppSearchSchema getSchema() {
        // The date and timeOfDay properties name their child schema types by full string. Renaming
        // either type means changing these strings too.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("timeZone")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("date", "com.google.android.appfunctions.schema.common.v1.types.Date")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setShouldIndexNestedProperties(false)
                .build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("timeOfDay", "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setShouldIndexNestedProperties(false)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
