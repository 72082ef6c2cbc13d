/*
 * Maps a Date to and from a GenericDocument holding three long properties, year, month and day,
 * and supplies the matching schema. Values widen to long when written and are cast back to int
 * when read. Date has no nested document types.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Date implements DocumentClassFactory<Date> {
    /**
     * The name of the schema type for Date.
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.Date";

    @Override
    public Date fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext logger) {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        // getPropertyLong returns 0 for an absent property. The cast to int keeps only the low 32
        // bits, so a stored 4294967297 becomes 1.
        int year = (int) genericDoc.getPropertyLong("year");
        int month = (int) genericDoc.getPropertyLong("month");
        int day = (int) genericDoc.getPropertyLong("day");
        return new Date(namespace, id, year, month, day);
    }

    @Override
    public GenericDocument toGenericDocument(Date dataClass) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        // All three values are always written because the getters return primitives that cannot be
        // null.
        builder.setPropertyLong("year", dataClass.getYear());
        builder.setPropertyLong("month", dataClass.getMonth());
        builder.setPropertyLong("day", dataClass.getDay());
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // Date holds no nested documents, so no other schema has to be registered first.
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // All three properties are required, single-valued and unindexed. They are stored and
        // returned but not matched by queries.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("year")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                .build())
            .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("month")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                .build())
            .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("day")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
