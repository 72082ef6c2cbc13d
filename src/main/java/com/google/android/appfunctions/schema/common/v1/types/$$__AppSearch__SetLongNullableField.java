/*
 * Maps SetLongNullableField objects to and from GenericDocuments with an optional long property
 * "value", and supplies the matching schema. Null is represented by leaving the property unset.
 * The read path turns an unset or empty property back into null, so the difference between null
 * and 0 survives a round trip.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.List;

/**
 * Generated AppSearch document class for {@link SetLongNullableField}.
 *
 */
public final class $$__AppSearch__SetLongNullableField implements DocumentClassFactory<SetLongNullableField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField";

  @Override
  @NonNull
  public SetLongNullableField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    Long value;
    long[] value_ = genericDoc.getPropertyLongArray("value");
    // Null and empty arrays both mean no value; for a longer array only the first element is kept,
    // autoboxed to Long.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      value = value_[0];
    }
    return new SetLongNullableField(namespace, id, value);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetLongNullableField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField");
    Long value = dataClass.getValue();
    if (value != null) {
      // The Long is unboxed into a single long value; null never reaches here because of the check
      // above.
      builder.setPropertyLong("value", value);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }

  /**
   * Optional cardinality matches the read path, which accepts a missing property as null.
   */
  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField")
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField";
  }
}
