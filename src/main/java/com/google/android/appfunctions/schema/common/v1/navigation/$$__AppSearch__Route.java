/*
 * Maps a Route to and from an AppSearch GenericDocument, including nested and repeated
 * sub-documents. A route holds a token, label, summary and transportation type as strings. It also
 * holds optional Duration, Distance and Fare documents, plus two repeated lists, legs and
 * additionalInfo. Reading converts each nested document through the mapping context, which runs
 * the matching factories such as $$__AppSearch__Leg. Writing converts each nested object with
 * GenericDocument.fromDocumentClass. getDependencyDocumentClasses names every directly nested type
 * so their schemas register together with this one.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts {@link Route} to and from an AppSearch {@link GenericDocument}.
 */
public final class $$__AppSearch__Route implements DocumentClassFactory<Route> {
    /**
     * Matches the type string of every document this class writes and of the schema it declares.
     */
    public static final String SCHEMA_NAME =
            "com.google.android.appfunctions.schema.common.v1.navigation.Route";

    /**
     * Scalars and single documents become null when absent, while the two lists become empty
     * lists. Any nested conversion error propagates and aborts the whole Route.
     */
    @Override
    @NonNull
    public Route fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String propertyRouteToken;
        // Only the first stored string is kept. An absent or empty array yields a null token.
        String[] routeTokenValues = genericDoc.getPropertyStringArray("routeToken");
        if (routeTokenValues != null && routeTokenValues.length != 0) {
            propertyRouteToken = routeTokenValues[0];
        } else {
            propertyRouteToken = null;
        }
        List<Leg> propertyLegs;
        // The elements are converted in stored order, so leg order is preserved. When the property
        // is absent, an immutable empty list is used, so the result never holds a null list here.
        GenericDocument[] legsDocs = genericDoc.getPropertyDocumentArray("legs");
        if (legsDocs != null) {
            // The list is presized to the array length, because exactly one Leg is added per
            // document.
            propertyLegs = new ArrayList<>(legsDocs.length);
            for (int i = 0; i < legsDocs.length; i++) {
                Leg item;
                // The mapping context runs the Leg factory, which in turn converts that leg's
                // LocationInfo, Duration and Distance.
                item = legsDocs[i].toDocumentClass(
                        Leg.class, mappingContext);
                propertyLegs.add(item);
            }
        } else {
            propertyLegs = Collections.emptyList();
        }
        Duration propertyDuration;
        // An absent duration stays null. The same pattern follows for distance and fare.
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
        Fare propertyFare;
        // Fare converts like the other single nested documents through the mapping context.
        GenericDocument docFare = genericDoc.getPropertyDocument("fare");
        if (docFare != null) {
            propertyFare = docFare.toDocumentClass(Fare.class,
                    mappingContext);
        } else {
            propertyFare = null;
        }
        String propertyRouteLabel;
        // Each of the three string properties below keeps only its first stored value or null.
        String[] routeLabelValues = genericDoc.getPropertyStringArray("routeLabel");
        if (routeLabelValues != null && routeLabelValues.length != 0) {
            propertyRouteLabel = routeLabelValues[0];
        } else {
            propertyRouteLabel = null;
        }
        String propertySummary;
        String[] summaryValues = genericDoc.getPropertyStringArray("summary");
        if (summaryValues != null && summaryValues.length != 0) {
            propertySummary = summaryValues[0];
        } else {
            propertySummary = null;
        }
        String propertyTransportationType;
        // The transportation type is read as a plain string, with no check against any set of
        // values here.
        String[] transportationTypeValues = genericDoc.getPropertyStringArray(
                "transportationType");
        if (transportationTypeValues != null && transportationTypeValues.length != 0) {
            propertyTransportationType = transportationTypeValues[0];
        } else {
            propertyTransportationType = null;
        }
        List<AdditionalInfo> propertyAdditionalInfo;
        // Converted exactly like legs: preserving order, and using an immutable empty list when
        // absent.
        GenericDocument[] additionalInfoDocs = genericDoc.getPropertyDocumentArray(
                "additionalInfo");
        if (additionalInfoDocs != null) {
            propertyAdditionalInfo = new ArrayList<>(additionalInfoDocs.length);
            for (int i = 0; i < additionalInfoDocs.length; i++) {
                AdditionalInfo item;
                item = additionalInfoDocs[i].toDocumentClass(
                        AdditionalInfo.class, mappingContext);
                propertyAdditionalInfo.add(item);
            }
        } else {
            propertyAdditionalInfo = Collections.emptyList();
        }
        // Arguments follow namespace and id, then the nine properties in the same order as the
        // schema declares them.
        return new Route(
                namespace,
                id,
                propertyRouteToken,
                propertyLegs,
                propertyDuration,
                propertyDistance,
                propertyFare,
                propertyRouteLabel,
                propertySummary,
                propertyTransportationType,
                propertyAdditionalInfo
        );
    }

    /**
     * Null fields and null lists are skipped. A null legs list is therefore written as no property
     * and reads back as an empty list, not null.
     */
    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull Route dataClass) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(
                dataClass.getNamespace(),
                dataClass.getId(),
                SCHEMA_NAME
        );
        String propertyRouteToken = dataClass.getRouteToken();
        if (propertyRouteToken != null) {
            builder.setPropertyString("routeToken", propertyRouteToken);
        }
        // Each Leg is converted in iteration order. For example, three legs fill legsDocs at
        // indices 0, 1 and 2, and the array is stored as a repeated property.
        List<Leg> propertyLegs = dataClass.getLegs();
        if (propertyLegs != null) {
            GenericDocument[] legsDocs = new GenericDocument[propertyLegs.size()];
            // A manual index is needed because the for-each loop over the List gives no position.
            int i = 0;
            for (Leg item : propertyLegs) {
                // fromDocumentClass runs the Leg factory's toGenericDocument, nesting its own
                // sub-documents.
                legsDocs[i] = GenericDocument.fromDocumentClass(item);
                i++;
            }
            builder.setPropertyDocument("legs", legsDocs);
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
        // Fare, like duration and distance, is written only when present.
        Fare propertyFare = dataClass.getFare();
        if (propertyFare != null) {
            builder.setPropertyDocument("fare", GenericDocument.fromDocumentClass(
                    propertyFare));
        }
        String propertyRouteLabel = dataClass.getRouteLabel();
        if (propertyRouteLabel != null) {
            builder.setPropertyString("routeLabel", propertyRouteLabel);
        }
        String propertySummary = dataClass.getSummary();
        if (propertySummary != null) {
            builder.setPropertyString("summary", propertySummary);
        }
        String propertyTransportationType = dataClass.getTransportationType();
        if (propertyTransportationType != null) {
            builder.setPropertyString("transportationType", propertyTransportationType);
        }
        List<AdditionalInfo> propertyAdditionalInfo = dataClass.getAdditionalInfo();
        if (propertyAdditionalInfo != null) {
            // Built the same way as legsDocs: one document per list element, in order.
            GenericDocument[] additionalInfoDocs = new GenericDocument[propertyAdditionalInfo.size()];
            int i = 0;
            for (AdditionalInfo item : propertyAdditionalInfo) {
                additionalInfoDocs[i] = GenericDocument.fromDocumentClass(item);
                i++;
            }
            builder.setPropertyDocument("additionalInfo", additionalInfoDocs);
        }
        return builder.build();
    }

    /**
     * Lists only the directly nested types. Leg's own dependencies, such as LocationInfo, are
     * supplied by $$__AppSearch__Leg.
     */
    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> result = new ArrayList<>();
        result.add(Leg.class);
        result.add(Duration.class);
        result.add(Distance.class);
        result.add(Fare.class);
        result.add(AdditionalInfo.class);
        return result;
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // routeToken is marked required, legs and additionalInfo are repeated, and everything else
        // is optional. No string is indexed, and no nested properties are indexed. Document type
        // strings match each nested factory's SCHEMA_NAME.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("routeToken")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("legs",
                        "com.google.android.appfunctions.schema.common.v1.navigation.Leg")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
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
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("fare",
                        "com.google.android.appfunctions.schema.common.v1.navigation.Fare")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("routeLabel")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("summary")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("transportationType")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("additionalInfo",
                        "com.google.android.appfunctions.schema.common.v1.navigation.AdditionalInfo")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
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
