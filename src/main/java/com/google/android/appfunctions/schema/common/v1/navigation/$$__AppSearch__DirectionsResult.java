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

public final class $$__AppSearch__DirectionsResult implements DocumentClassFactory<DirectionsResult> {
  /** The qualified schema name associated with the document class {@link DirectionsResult} */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.navigation.DirectionsResult";

  @Override
  @NonNull
  public DirectionsResult fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    List<Route> routes;
    // An absent property becomes an empty list rather than null. A result written with routes set
    // to null therefore reads back with an empty routes list.
    GenericDocument[] routesDocs = genericDoc.getPropertyDocumentArray("routes");
    if (routesDocs == null) {
      routes = Collections.emptyList();
    } else {
      // Elements are converted in array order with the shared mappingContext, so route order
      // survives a round trip.
      routes = new ArrayList<Route>(routesDocs.length);
      for (int i = 0; i < routesDocs.length; i++) {
        routes.add(routesDocs[i].toDocumentClass(Route.class, mappingContext));
      }
    }
    List<AdditionalInfo> additionalInfo;
    GenericDocument[] additionalInfoDocs = genericDoc.getPropertyDocumentArray("additionalInfo");
    if (additionalInfoDocs == null) {
      additionalInfo = Collections.emptyList();
    } else {
      additionalInfo = new ArrayList<AdditionalInfo>(additionalInfoDocs.length);
      for (int i = 0; i < additionalInfoDocs.length; i++) {
        additionalInfo.add(additionalInfoDocs[i].toDocumentClass(AdditionalInfo.class, mappingContext));
      }
    }
    return new DirectionsResult(namespace, id, routes, additionalInfo);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull DirectionsResult instance) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
    List<Route> routesList = instance.getRoutes();
    if (routesList != null) {
      GenericDocument[] routesDocs = new GenericDocument[routesList.size()];
      int routesIndex = 0;
      for (Route routesItem : routesList) {
        routesDocs[routesIndex++] = GenericDocument.fromDocumentClass(routesItem);
      }
      builder.setPropertyDocument("routes", routesDocs);
    }
    List<AdditionalInfo> additionalInfoList = instance.getAdditionalInfo();
    // A null list writes no property, while an empty list writes an empty array. Both read back as
    // an empty list.
    if (additionalInfoList != null) {
      GenericDocument[] additionalInfoDocs = new GenericDocument[additionalInfoList.size()];
      int additionalInfoIndex = 0;
      for (AdditionalInfo additionalInfoItem : additionalInfoList) {
        additionalInfoDocs[additionalInfoIndex++] = GenericDocument.fromDocumentClass(additionalInfoItem);
      }
      builder.setPropertyDocument("additionalInfo", additionalInfoDocs);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // These classes must match the nested schema type names used in getSchema. Adding a nested
    // document property means adding its class here too.
    List<Class<?>> dependencies = new ArrayList<Class<?>>();
    dependencies.add(Route.class);
    dependencies.add(AdditionalInfo.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // Nested properties are not indexed under this type, so queries against a DirectionsResult do
    // not reach fields inside its routes or additional info.
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("routes", "com.google.android.appfunctions.schema.common.v1.navigation.Route").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setShouldIndexNestedProperties(false).build());
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("additionalInfo", "com.google.android.appfunctions.schema.common.v1.navigation.AdditionalInfo").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setShouldIndexNestedProperties(false).build());
    return builder.build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
