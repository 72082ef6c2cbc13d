/*
 * Converts TimeOfDay objects to and from AppSearch GenericDocuments and declares a schema with
 * four required long properties: hours, minutes, seconds and nanos. The object keeps these as
 * ints, so writing widens each to long and reading narrows the first stored long back to int. The
 * type holds no nested documents, so it has no dependencies. The nested-field types in this
 * package refer to it by its schema name.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__TimeOfDay implements DocumentClassFactory<TimeOfDay> {
  /**
   * Must match the literal in getSchema. The other schemas in this package also name TimeOfDay by
   * this same text.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public TimeOfDay fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    int hours;
    // Only element 0 is used. A missing or empty property reads as 0, so an absent hours value
    // cannot be told apart from an hour of 0.
    long[] hoursLongConversionArray = genericDoc.getPropertyLongArray("hours");
    if (hoursLongConversionArray != null && hoursLongConversionArray.length > 0) {
      // The narrowing cast keeps the low 32 bits, so a stored 4294967297 reads back as 1, and
      // 2147483648 reads back as -2147483648.
      hours = (int) hoursLongConversionArray[0];
    } else {
      hours = 0;
    }
    int minutes;
    long[] minutesLongConversionArray = genericDoc.getPropertyLongArray("minutes");
    // Same rule as hours: the first element, cast to int, or 0 when absent.
    if (minutesLongConversionArray != null && minutesLongConversionArray.length > 0) {
      minutes = (int) minutesLongConversionArray[0];
    } else {
      minutes = 0;
    }
    int seconds;
    long[] secondsLongConversionArray = genericDoc.getPropertyLongArray("seconds");
    // Same rule as hours: the first element, cast to int, or 0 when absent.
    if (secondsLongConversionArray != null && secondsLongConversionArray.length > 0) {
      seconds = (int) secondsLongConversionArray[0];
    } else {
      seconds = 0;
    }
    int nanos;
    long[] nanosLongConversionArray = genericDoc.getPropertyLongArray("nanos");
    // Same rule for nanos. The full int range passes through unchanged, for example 999999999.
    if (nanosLongConversionArray != null && nanosLongConversionArray.length > 0) {
      nanos = (int) nanosLongConversionArray[0];
    } else {
      nanos = 0;
    }
    // No range check is done here. Whatever values were stored are passed straight to the
    // constructor.
    return new TimeOfDay(namespace, id, hours, minutes, seconds, nanos);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull TimeOfDay document) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    // Each int getter result widens to long without loss, so every value written reads back
    // exactly.
    builder.setPropertyLong("hours", document.getHours());
    builder.setPropertyLong("minutes", document.getMinutes());
    builder.setPropertyLong("seconds", document.getSeconds());
    builder.setPropertyLong("nanos", document.getNanos());
    return builder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No nested document properties exist, so there are no other schemas to register alongside
    // this one.
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // INDEXING_TYPE_NONE on all four properties means they are stored for retrieval only and
    // cannot be used in numeric range queries.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
      .addProperty(new AppSearchSchema.LongPropertyConfig
      .Builder("hours")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig
      .Builder("minutes")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig
      .Builder("seconds")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig
      .Builder("nanos")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .build();
  }
}
