/*
 * Maps Timer objects to and from AppSearch GenericDocuments with flat properties: label and
 * timerState as strings, three durations and an expiry time as longs, and isFiring as a boolean.
 * getSchema declares the property names, and fromGenericDocument and toGenericDocument read and
 * write those same names. fromGenericDocument passes the values to the Timer constructor in its
 * argument order. No nested document types are involved, so the dependency list is empty.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Timer implements DocumentClassFactory<Timer> {
  /** The qualified schema name associated with the document class {@link Timer}. */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.clock.Timer";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // Cardinality 3 is required and 2 is optional. Tokenizer, indexing and joinable type 0 mean
    // none, so every property is stored but cannot be matched by a query or used in a join.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("label")
        .setCardinality(2)
        .setTokenizerType(0)
        .setIndexingType(0)
        .setJoinableValueType(0)
        .build()
      )
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("originalDurationMillis")
        .setCardinality(3)
        .setIndexingType(0)
        .build()
      )
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("durationMillis")
        .setCardinality(3)
        .setIndexingType(0)
        .build()
      )
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("timerState")
        .setCardinality(3)
        .setTokenizerType(0)
        .setIndexingType(0)
        .setJoinableValueType(0)
        .build()
      )
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("remainingDurationMillis")
        .setCardinality(3)
        .setIndexingType(0)
        .build()
      )
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("expireTimeEpochMillis")
        .setCardinality(2)
        .setIndexingType(0)
        .build()
      )
      .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("isFiring")
        .setCardinality(2)
        .build()
      )
      .build();
  }

  @Override
  @NonNull
  public Timer fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext context) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String label = null;
    String[] labelCopy = genericDoc.getPropertyStringArray("label");
    // Only the first element is kept. An absent or empty array leaves label null.
    if (labelCopy != null &&  labelCopy.length != 0) {
      label = labelCopy[0];
    }
    // getPropertyLong returns 0 when the property is absent, so a missing duration reads as 0
    // rather than raising an error.
    long originalDurationMillis = genericDoc.getPropertyLong("originalDurationMillis");
    long durationMillis = genericDoc.getPropertyLong("durationMillis");
    String timerState = null;
    String[] timerStateCopy = genericDoc.getPropertyStringArray("timerState");
    if (timerStateCopy != null &&  timerStateCopy.length != 0) {
      timerState = timerStateCopy[0];
    }
    long remainingDurationMillis = genericDoc.getPropertyLong("remainingDurationMillis");
    // A boxed Long keeps "absent" apart from 0. A stored array {5000} gives 5000, while no array
    // leaves the value null.
    Long expireTimeEpochMillis = null;
    long[] expireTimeEpochMillisCopy = genericDoc.getPropertyLongArray("expireTimeEpochMillis");
    if (expireTimeEpochMillisCopy != null && expireTimeEpochMillisCopy.length != 0) {
      expireTimeEpochMillis = expireTimeEpochMillisCopy[0];
    }
    // A boxed Boolean is used so that a missing flag reads as null rather than false.
    Boolean isFiring = null;
    boolean[] isFiringCopy = genericDoc.getPropertyBooleanArray("isFiring");
    if (isFiringCopy != null &&  isFiringCopy.length != 0) {
      isFiring = isFiringCopy[0];
    }
    // The values are passed in the order the Timer constructor takes them. The three durations
    // have the same type, so swapping two of them would still compile.
    Timer docClass = new Timer(namespace, id, label, originalDurationMillis, durationMillis, timerState, remainingDurationMillis, expireTimeEpochMillis, isFiring);
    return docClass;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Timer dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(),
        dataClass.getId(),
        SCHEMA_NAME);
    String label = dataClass.getLabel();
    if (label != null) {
      builder.setPropertyString("label", label);
    }
    // The primitive durations are always written, even when they are 0, so documents built here
    // always carry the three required long properties.
    long originalDurationMillis = dataClass.getOriginalDurationMillis();
    builder.setPropertyLong("originalDurationMillis", originalDurationMillis);
    long durationMillis = dataClass.getDurationMillis();
    builder.setPropertyLong("durationMillis", durationMillis);
    // timerState is required in the schema but is written only when it is non-null.
    String timerState = dataClass.getTimerState();
    if (timerState != null) {
      builder.setPropertyString("timerState", timerState);
    }
    long remainingDurationMillis = dataClass.getRemainingDurationMillis();
    builder.setPropertyLong("remainingDurationMillis", remainingDurationMillis);
    // The optional expiry and firing flag are written only when set, so null round-trips as an
    // absent property and reads back as null.
    Long expireTimeEpochMillis = dataClass.getExpireTimeEpochMillis();
    if (expireTimeEpochMillis != null) {
      builder.setPropertyLong("expireTimeEpochMillis", expireTimeEpochMillis);
    }
    Boolean isFiring = dataClass.isFiring();
    if (isFiring != null) {
      builder.setPropertyBoolean("isFiring", isFiring);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // Empty because every property is a string, long or boolean, and none is a nested document.
    return Collections.emptyList();
  }
}
