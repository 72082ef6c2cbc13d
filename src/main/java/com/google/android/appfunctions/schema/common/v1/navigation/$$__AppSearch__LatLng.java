/*
 * Converts LatLng objects to and from GenericDocument form as two required double properties,
 * "latitude" and "longitude", with no nested document types.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__LatLng implements DocumentClassFactory<LatLng> {
  /** The qualified schema name associated with the document class {@link LatLng} */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.navigation.LatLng";

  @Override
  @NonNull
  public LatLng fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Each coordinate is the first stored double, or 0.0 when missing. A document with no
    // coordinates becomes a LatLng at (0.0, 0.0) rather than raising an error.
    double latitude = (double) genericDoc.getPropertyDouble("latitude");
    double longitude = (double) genericDoc.getPropertyDouble("longitude");
    return new LatLng(namespace, id, latitude, longitude);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull LatLng instance) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
    // Both values are primitives and are always written, so every document this method builds
    // carries both properties.
    builder.setPropertyDouble("latitude", instance.getLatitude());
    builder.setPropertyDouble("longitude", instance.getLongitude());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // These property names must match the keys used in both conversion methods. Renaming only one
    // side would make reads fall back to 0.0.
    builder.addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("latitude").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).build());
    builder.addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("longitude").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).build());
    return builder.build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
