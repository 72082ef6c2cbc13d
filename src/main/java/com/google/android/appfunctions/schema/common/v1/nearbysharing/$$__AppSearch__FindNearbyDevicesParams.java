/*
 * Converts FindNearbyDevicesParams objects to and from AppSearch GenericDocument values and
 * supplies the schema they are stored under. toGenericDocument writes each non-null field as a
 * single-valued property and always writes maxCount. fromGenericDocument reads the same property
 * names back and turns an absent or empty property into null. The property names, value types and
 * SCHEMA_NAME must match across all three methods, or written documents will not read back or will
 * fail the schema check.
 */
package com.google.android.appfunctions.schema.common.v1.nearbysharing;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindNearbyDevicesParams implements DocumentClassFactory<FindNearbyDevicesParams> {
  /**
   * The schema name associated with this document class.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams";

  /**
   * Rebuilds the object from the namespace, the id and five properties; only the first value of
   * each property is kept, so a query stored as ["a","b"] comes back as "a".
   */
  @Override
  @NonNull
  public FindNearbyDevicesParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // The nested checks come down to one rule: take element 0 when the array exists and is
    // non-empty; a missing property (null) or an empty array both leave query1 null.
    String[] query = genericDoc.getPropertyStringArray("query");
    String query1 = null;
    if (query == null || query.length != 0) {
      if (query != null) {
        query1 = query[0];
      }
    }
    String[] deviceType = genericDoc.getPropertyStringArray("deviceType");
    String deviceType1 = null;
    if (deviceType == null || deviceType.length != 0) {
      if (deviceType != null) {
        deviceType1 = deviceType[0];
      }
    }
    // The primitive boolean is boxed so that "not set" (null) stays distinct from false.
    boolean[] isMyDevice = genericDoc.getPropertyBooleanArray("isMyDevice");
    Boolean isMyDevice1 = null;
    if (isMyDevice == null || isMyDevice.length != 0) {
      if (isMyDevice != null) {
        isMyDevice1 = isMyDevice[0];
      }
    }
    // The same rule applies to a long: an absent maxSearchTimeMillis stays null rather than
    // becoming 0.
    long[] maxSearchTimeMillis = genericDoc.getPropertyLongArray("maxSearchTimeMillis");
    Long maxSearchTimeMillis1 = null;
    if (maxSearchTimeMillis == null || maxSearchTimeMillis.length != 0) {
      if (maxSearchTimeMillis != null) {
        maxSearchTimeMillis1 = maxSearchTimeMillis[0];
      }
    }
    // getPropertyLong gives 0 when the property is absent, so such a document yields maxCount 0;
    // the int cast keeps only the low 32 bits, so 4294967297 becomes 1.
    int maxCount = (int)genericDoc.getPropertyLong("maxCount");
    FindNearbyDevicesParams documentClassConverted = new FindNearbyDevicesParams(namespace, id, query1, deviceType1, isMyDevice1, maxSearchTimeMillis1, maxCount);
    return documentClassConverted;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindNearbyDevicesParams documentClass) throws
      AppSearchException {
    // Taking the schema type from getSchemaName ties each written document to the schema that
    // getSchema returns.
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), getSchemaName());
    String query = documentClass.getQuery();
    // A null field is left out entirely instead of being stored empty, which lets
    // fromGenericDocument read it back as null.
    if (query != null) {
      builder.setPropertyString("query", query);
    }
    String deviceType = documentClass.getDeviceType();
    if (deviceType != null) {
      builder.setPropertyString("deviceType", deviceType);
    }
    Boolean isMyDevice = documentClass.isMyDevice();
    if (isMyDevice != null) {
      builder.setPropertyBoolean("isMyDevice", isMyDevice);
    }
    Long maxSearchTimeMillis = documentClass.getMaxSearchTimeMillis();
    if (maxSearchTimeMillis != null) {
      builder.setPropertyLong("maxSearchTimeMillis", maxSearchTimeMillis);
    }
    // maxCount is a plain int with no null case, so it is written on every call, widened to long.
    builder.setPropertyLong("maxCount", documentClass.getMaxCount());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Every property is a string, boolean or long, so no nested document schema has to be
    // registered first.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // Every property is single-valued and stored without tokenizing, indexing or joins, so it can
    // be read back but not matched by a search; maxCount alone is required.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("deviceType")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("isMyDevice")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxSearchTimeMillis")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
