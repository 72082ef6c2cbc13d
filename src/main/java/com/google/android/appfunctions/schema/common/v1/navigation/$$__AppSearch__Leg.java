/*
 * Maps a Leg object to and from an AppSearch GenericDocument and describes the matching schema.
 * Leg holds four nested documents: start and end LocationInfo, Duration and Distance. Reading uses
 * the mapping context to turn each nested document back into its own class. Writing does the
 * reverse through GenericDocument.fromDocumentClass. getSchema and getDependencyDocumentClasses
 * together tell AppSearch the type of each nested property and which other schemas must be
 * registered with this one.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts {@link Leg} to and from an AppSearch {@link GenericDocument}.
 */
public final class $$__AppSearch__Leg implements DocumentClassFactory<Leg> {
    /**
     * Used both as the document type in toGenericDocument and as the schema type in getSchema. The
     * legs property in $$__AppSearch__Route names this exact string, so changing it breaks that
     * link.
     */
    public static final String SCHEMA_NAME =
            "com.google.android.appfunctions.schema.common.v1.navigation.Leg";

    /**
     * Every nested property is optional at read time: if a document lacks it, the field becomes
     * null rather than throwing. An error raised while converting a nested document propagates out
     * and aborts the whole Leg.
     */
    @Override
    @NonNull
    public Leg fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
        // Namespace and id pass straight through, so a Leg keeps its identity when written and
        // read back.
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();

        LocationInfo propertyStartLocation;
        // getPropertyDocument returns null when the property was never set, which is the case
        // toGenericDocument produces for a null field.
        GenericDocument docStartLocation = genericDoc.getPropertyDocument("startLocation");
        if (docStartLocation != null) {
            // Conversion goes through the mapping context to the LocationInfo factory, which in
            // turn reads its own address and latLng.
            propertyStartLocation = docStartLocation.toDocumentClass(
                    LocationInfo.class, mappingContext);
        } else {
            propertyStartLocation = null;
        }

        LocationInfo propertyEndLocation;
        GenericDocument docEndLocation = genericDoc.getPropertyDocument("endLocation");
        if (docEndLocation != null) {
            propertyEndLocation = docEndLocation.toDocumentClass(
                    LocationInfo.class, mappingContext);
        } else {
            propertyEndLocation = null;
        }

        Duration propertyDuration;
        GenericDocument docDuration = genericDoc.getPropertyDocument("duration");
        if (docDuration != null) {
            propertyDuration = docDuration.toDocumentClass(
                    Duration.class, mappingContext);
        } else {
            propertyDuration = null;
        }

        Distance propertyDistance;
        GenericDocument docDistance = genericDoc.getPropertyDocument("distance");
        if (docDistance != null) {
            propertyDistance = docDistance.toDocumentClass(
                    Distance.class, mappingContext);
        } else {
            propertyDistance = null;
        }

        return new Leg(
                namespace,
                id,
                propertyStartLocation,
                propertyEndLocation,
                propertyDuration,
                propertyDistance
        );
    }

    /**
     * Null fields are skipped, so the property is absent from the document. For example, a Leg
     * whose duration is null is written without "duration" and reads back with duration null.
     */
    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull Leg dataClass) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(
                dataClass.getNamespace(),
                dataClass.getId(),
                SCHEMA_NAME
        );
        LocationInfo propertyStartLocation = dataClass.getStartLocation();
        if (propertyStartLocation != null) {
            builder.setPropertyDocument("startLocation", GenericDocument.fromDocumentClass(
                    propertyStartLocation));
        }
        LocationInfo propertyEndLocation = dataClass.getEndLocation();
        if (propertyEndLocation != null) {
            builder.setPropertyDocument("endLocation", GenericDocument.fromDocumentClass(
                    propertyEndLocation));
        }
        Duration propertyDuration = dataClass.getDuration();
        if (propertyDuration != null) {
            builder.setPropertyDocument("duration", GenericDocument.fromDocumentClass(
                    propertyDuration));
        }
        Distance propertyDistance = dataClass.getDistance();
        if (propertyDistance != null) {
            builder.setPropertyDocument("distance", GenericDocument.fromDocumentClass(
                    propertyDistance));
        }
        return builder.build();
    }

    /**
     * Lists the three classes this schema directly nests. LatLng is absent because
     * $$__AppSearch__LocationInfo lists it as its own dependency.
     */
    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> result = new ArrayList<>();
        result.add(LocationInfo.class);
        result.add(Duration.class);
        result.add(Distance.class);
        return result;
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // The start and end locations are marked required, while duration and distance are
        // optional. Nested properties are not indexed. Each type string equals the SCHEMA_NAME of
        // the nested class's factory, for example the one in $$__AppSearch__LocationInfo.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("startLocation",
                        "com.google.android.appfunctions.schema.common.v1.navigation.LocationInfo")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("endLocation",
                        "com.google.android.appfunctions.schema.common.v1.navigation.LocationInfo")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("duration",
                        "com.google.android.appfunctions.schema.common.v1.navigation.Duration")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("distance",
                        "com.google.android.appfunctions.schema.common.v1.navigation.Distance")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .build();
    }

    @Override
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
