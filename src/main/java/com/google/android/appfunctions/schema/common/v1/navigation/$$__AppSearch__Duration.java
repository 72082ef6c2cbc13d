/*
 * Converts Duration objects to and from GenericDocument form with two optional properties, a
 * "durationSeconds" long and a "durationDisplayString" text, and no nested types. Reading takes
 * the first value of each property or null, and writing omits any null field, so both fields keep
 * null across a round trip.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Duration implements DocumentClassFactory<Duration> {
  /** The qualified schema name associated with the document class {@link Duration} */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.navigation.Duration";

  @Override
  @NonNull
  public Duration fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // The value is boxed so that a missing property reads as null rather than 0. For example, [90]
    // gives 90, while an absent or empty array gives null.
    Long durationSeconds = null;
    long[] durationSecondsProp = genericDoc.getPropertyLongArray("durationSeconds");
    if (durationSecondsProp != null && durationSecondsProp.length != 0) {
      durationSeconds = durationSecondsProp[0];
    }
    String durationDisplayString = null;
    String[] durationDisplayStringProp = genericDoc.getPropertyStringArray("durationDisplayString");
    // Several stored strings, such as ["a", "b"], still yield only "a".
    if (durationDisplayStringProp != null && durationDisplayStringProp.length != 0) {
      durationDisplayString = durationDisplayStringProp[0];
    }
    return new Duration(namespace, id, durationSeconds, durationDisplayString);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Duration instance) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
    Long durationSeconds = instance.getDurationSeconds();
    // Skipping null avoids unboxing it, which would throw a NullPointerException, and leaves the
    // property absent.
    if (durationSeconds != null) {
      builder.setPropertyLong("durationSeconds", durationSeconds);
    }
    String durationDisplayString = instance.getDurationDisplayString();
    if (durationDisplayString != null) {
      builder.setPropertyString("durationDisplayString", durationDisplayString);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // Returns an empty list because neither property holds a nested document.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // Both properties are optional, single-valued and unindexed, matching how the read side
    // tolerates their absence.
    builder.addProperty(new AppSearchSchema.LongPropertyConfig.Builder("durationSeconds").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE).build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("durationDisplayString").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build());
    return builder.build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
