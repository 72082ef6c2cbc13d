package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindDirectionsParams implements DocumentClassFactory<FindDirectionsParams> {
  /** The qualified schema name associated with the document class {@link FindDirectionsParams} */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.navigation.FindDirectionsParams";

  @Override
  @NonNull
  public FindDirectionsParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    LocationQuery origin = null;
    // getPropertyDocument returns the first nested document or null, so a missing origin yields
    // null here.
    GenericDocument originDoc = genericDoc.getPropertyDocument("origin");
    if (originDoc != null) {
      origin = originDoc.toDocumentClass(LocationQuery.class, mappingContext);
    }
    LocationQuery destination = null;
    GenericDocument destinationDoc = genericDoc.getPropertyDocument("destination");
    if (destinationDoc != null) {
      destination = destinationDoc.toDocumentClass(LocationQuery.class, mappingContext);
    }
    List<LocationQuery> waypoints;
    GenericDocument[] waypointsDocs = genericDoc.getPropertyDocumentArray("waypoints");
    // Waypoints fall back to an immutable empty list when absent. Otherwise each nested document
    // is converted in stored order, so the first waypoint stays first.
    if (waypointsDocs == null) {
      waypoints = Collections.emptyList();
    } else {
      waypoints = new ArrayList<LocationQuery>(waypointsDocs.length);
      for (int i = 0; i < waypointsDocs.length; i++) {
        waypoints.add(waypointsDocs[i].toDocumentClass(LocationQuery.class, mappingContext));
      }
    }
    String transportationType = null;
    String[] transportationTypeProp = genericDoc.getPropertyStringArray("transportationType");
    if (transportationTypeProp != null && transportationTypeProp.length != 0) {
      transportationType = transportationTypeProp[0];
    }
    List<String> avoidTypes;
    String[] avoidTypesProp = genericDoc.getPropertyStringArray("avoidTypes");
    // Arrays.asList wraps the stored array as a fixed-size list, so callers can replace elements
    // but cannot add or remove them. An absent property gives an empty list.
    if (avoidTypesProp == null) {
      avoidTypes = Collections.emptyList();
    } else {
      avoidTypes = Arrays.asList(avoidTypesProp);
    }
    return new FindDirectionsParams(namespace, id, origin, destination, waypoints, transportationType, avoidTypes);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindDirectionsParams instance) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
    LocationQuery origin = instance.getOrigin();
    if (origin != null) {
      // Each LocationQuery is converted to its own GenericDocument before nesting. A null origin
      // or destination leaves that property out.
      builder.setPropertyDocument("origin", GenericDocument.fromDocumentClass(origin));
    }
    LocationQuery destination = instance.getDestination();
    if (destination != null) {
      builder.setPropertyDocument("destination", GenericDocument.fromDocumentClass(destination));
    }
    List<LocationQuery> waypointsList = instance.getWaypoints();
    if (waypointsList != null) {
      // The array is sized from the list and filled in iteration order, so waypoints written as
      // [A, B] read back as [A, B].
      GenericDocument[] waypointsDocs = new GenericDocument[waypointsList.size()];
      int waypointsIndex = 0;
      for (LocationQuery waypointsItem : waypointsList) {
        waypointsDocs[waypointsIndex++] = GenericDocument.fromDocumentClass(waypointsItem);
      }
      builder.setPropertyDocument("waypoints", waypointsDocs);
    }
    String transportationType = instance.getTransportationType();
    if (transportationType != null) {
      builder.setPropertyString("transportationType", transportationType);
    }
    List<String> avoidTypesList = instance.getAvoidTypes();
    // toArray(new String[0]) copies the list into a right-sized array, so "x", "y" becomes a
    // two-value repeated property. An empty list writes an empty property that reads back as an
    // empty list.
    if (avoidTypesList != null) {
      builder.setPropertyString("avoidTypes", avoidTypesList.toArray(new String[0]));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // LocationQuery is listed once, and that single entry covers origin, destination and
    // waypoints.
    List<Class<?>> dependencies = new ArrayList<Class<?>>();
    dependencies.add(LocationQuery.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("origin", "com.google.android.appfunctions.schema.common.v1.navigation.LocationQuery").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setShouldIndexNestedProperties(false).build());
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("destination", "com.google.android.appfunctions.schema.common.v1.navigation.LocationQuery").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setShouldIndexNestedProperties(false).build());
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("waypoints", "com.google.android.appfunctions.schema.common.v1.navigation.LocationQuery").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setShouldIndexNestedProperties(false).build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("transportationType").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build());
    // Like the other strings here, avoidTypes is stored without tokenizing or indexing, so queries
    // do not match it.
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("avoidTypes").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build());
    return builder.build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
