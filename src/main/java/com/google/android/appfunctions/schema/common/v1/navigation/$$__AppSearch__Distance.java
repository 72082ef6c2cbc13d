/*
 * Converts Distance objects to and from GenericDocument form with two optional properties, a
 * whole-number "distanceMeters" long and a "distanceDisplayString" text, and no nested types. Both
 * directions treat a missing property and a null field as the same thing, so null survives a round
 * trip.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Distance implements DocumentClassFactory<Distance> {
  /** The qualified schema name associated with the document class {@link Distance} */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.navigation.Distance";

  @Override
  @NonNull
  public Distance fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // The value is kept boxed so that an absent property stays null instead of turning into zero.
    // A document holding [1200] yields 1200, and one with no such property yields null.
    Long distanceMeters = null;
    long[] distanceMetersProp = genericDoc.getPropertyLongArray("distanceMeters");
    if (distanceMetersProp != null && distanceMetersProp.length != 0) {
      distanceMeters = distanceMetersProp[0];
    }
    String distanceDisplayString = null;
    // The same first-element rule applies as for the long property: values beyond index 0 are
    // dropped.
    String[] distanceDisplayStringProp = genericDoc.getPropertyStringArray("distanceDisplayString");
    if (distanceDisplayStringProp != null && distanceDisplayStringProp.length != 0) {
      distanceDisplayString = distanceDisplayStringProp[0];
    }
    return new Distance(namespace, id, distanceMeters, distanceDisplayString);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Distance instance) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
    Long distanceMeters = instance.getDistanceMeters();
    // The Long is unboxed only after the null check. This keeps a missing distance from throwing
    // here and leaves the property off the document.
    if (distanceMeters != null) {
      builder.setPropertyLong("distanceMeters", distanceMeters);
    }
    String distanceDisplayString = instance.getDistanceDisplayString();
    if (distanceDisplayString != null) {
      builder.setPropertyString("distanceDisplayString", distanceDisplayString);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // No property here holds another document class, so there are no other schemas to register
    // with this one.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // Both properties are optional single values with indexing NONE. They are stored for retrieval
    // but not usable in range or text queries.
    builder.addProperty(new AppSearchSchema.LongPropertyConfig.Builder("distanceMeters").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE).build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("distanceDisplayString").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build());
    return builder.build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
