/*
 * Converts TimeOfDayRange objects to and from AppSearch GenericDocuments and declares a schema
 * with two optional nested TimeOfDay properties, startTime and endTime. Each endpoint is handled
 * on its own: reading converts whichever nested documents are present through the mapping context
 * and leaves the others null. Writing adds only the non-null endpoints. TimeOfDay is listed once
 * as a dependency even though both properties use it.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__TimeOfDayRange implements DocumentClassFactory<TimeOfDayRange> {
  /**
   * Kept equal to the literal in getSchema, since built documents carry this name.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public TimeOfDayRange fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    TimeOfDay startTime;
    // A missing startTime becomes null without affecting endTime. A range can have either end,
    // both or neither.
    GenericDocument startTimeGenericDocument = genericDoc.getPropertyDocument("startTime");
    if (startTimeGenericDocument != null) {
      // The mapping context routes the nested document to TimeOfDay's factory, which turns missing
      // time fields into 0.
      startTime = startTimeGenericDocument.toDocumentClass(TimeOfDay.class, documentClassMappingContext);
    } else {
      startTime = null;
    }
    TimeOfDay endTime;
    // Same handling as startTime: absent gives null, present is converted through TimeOfDay's
    // factory.
    GenericDocument endTimeGenericDocument = genericDoc.getPropertyDocument("endTime");
    if (endTimeGenericDocument != null) {
      endTime = endTimeGenericDocument.toDocumentClass(TimeOfDay.class, documentClassMappingContext);
    } else {
      endTime = null;
    }
    return new TimeOfDayRange(namespace, id, startTime, endTime);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull TimeOfDayRange document) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    TimeOfDay startTime = document.getStartTime();
    // A null start leaves the property out, and reading turns that back into null.
    if (startTime != null) {
      builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(startTime));
    }
    TimeOfDay endTime = document.getEndTime();
    // A null end is skipped in the same way, independently of the start.
    if (endTime != null) {
      builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(endTime));
    }
    return builder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // One entry is enough because both properties share the TimeOfDay schema type.
    List<Class<?>> dependencies = new ArrayList<Class<?>>();
    dependencies.add(TimeOfDay.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Both properties are OPTIONAL, matching the null handling above, and their nested fields are
    // not indexed.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("startTime", "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .setShouldIndexNestedProperties(false)
      .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("endTime", "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .setShouldIndexNestedProperties(false)
      .build())
      .build();
  }
}
