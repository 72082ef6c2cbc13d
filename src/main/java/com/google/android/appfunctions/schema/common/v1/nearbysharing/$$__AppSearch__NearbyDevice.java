/*
 * Converts NearbyDevice objects to and from AppSearch GenericDocument values and declares their
 * schema of four single-valued properties. toGenericDocument skips null fields, and
 * fromGenericDocument maps an absent or empty property back to null. The names and types used in
 * the two conversion methods must agree with getSchema and SCHEMA_NAME so that a stored device
 * round-trips unchanged.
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

public final class $$__AppSearch__NearbyDevice implements DocumentClassFactory<NearbyDevice> {
  /**
   * The schema name associated with this document class.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice";

  /**
   * Reads the namespace, the id and four properties, keeping only the first value of each; a
   * property stored with two names, e.g. ["Phone","Tablet"], yields "Phone".
   */
  @Override
  @NonNull
  public NearbyDevice fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Element 0 is taken only when the array is non-null and non-empty; a missing property and an
    // empty array both give null.
    String[] nearbyDeviceId = genericDoc.getPropertyStringArray("nearbyDeviceId");
    String nearbyDeviceId1 = null;
    if (nearbyDeviceId == null || nearbyDeviceId.length != 0) {
      if (nearbyDeviceId != null) {
        nearbyDeviceId1 = nearbyDeviceId[0];
      }
    }
    String[] deviceName = genericDoc.getPropertyStringArray("deviceName");
    String deviceName1 = null;
    if (deviceName == null || deviceName.length != 0) {
      if (deviceName != null) {
        deviceName1 = deviceName[0];
      }
    }
    String[] deviceType = genericDoc.getPropertyStringArray("deviceType");
    String deviceType1 = null;
    if (deviceType == null || deviceType.length != 0) {
      if (deviceType != null) {
        deviceType1 = deviceType[0];
      }
    }
    // Boxing into Boolean keeps an unset isMyDevice as null instead of turning it into false.
    boolean[] isMyDevice = genericDoc.getPropertyBooleanArray("isMyDevice");
    Boolean isMyDevice1 = null;
    if (isMyDevice == null || isMyDevice.length != 0) {
      if (isMyDevice != null) {
        isMyDevice1 = isMyDevice[0];
      }
    }
    // All four values may be null here, including the two the schema marks required, because no
    // check runs before construction.
    NearbyDevice documentClassConverted = new NearbyDevice(namespace, id, nearbyDeviceId1, deviceName1, deviceType1, isMyDevice1);
    return documentClassConverted;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull NearbyDevice documentClass) throws
      AppSearchException {
    // The schema type comes from getSchemaName, so the document is typed by the schema that
    // getSchema declares.
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), getSchemaName());
    String nearbyDeviceId = documentClass.getNearbyDeviceId();
    // Each field is written only when non-null; an omitted field reads back as null through
    // fromGenericDocument.
    if (nearbyDeviceId != null) {
      builder.setPropertyString("nearbyDeviceId", nearbyDeviceId);
    }
    String deviceName = documentClass.getDeviceName();
    if (deviceName != null) {
      builder.setPropertyString("deviceName", deviceName);
    }
    String deviceType = documentClass.getDeviceType();
    if (deviceType != null) {
      builder.setPropertyString("deviceType", deviceType);
    }
    Boolean isMyDevice = documentClass.isMyDevice();
    if (isMyDevice != null) {
      builder.setPropertyBoolean("isMyDevice", isMyDevice);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Every property is a string or boolean, so this type depends on no other document class.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // nearbyDeviceId and deviceName are declared required, while deviceType and isMyDevice are
    // optional; none is tokenized, indexed or joinable, so the values are stored for retrieval but
    // not searchable.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("nearbyDeviceId")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("deviceName")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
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
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
