/*
 * Maps SetIntNullableField objects to and from GenericDocuments with an optional long property
 * "value", and supplies the matching schema. A null Integer is written as an absent property and
 * read back as null. A present value is widened to long on write and narrowed to int on read.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.List;

/**
 * Generated AppSearch document class for {@link SetIntNullableField}.
 *
 */
public final class $$__AppSearch__SetIntNullableField implements DocumentClassFactory<SetIntNullableField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField";

  @Override
  @NonNull
  public SetIntNullableField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    Integer value;
    long[] value_ = genericDoc.getPropertyLongArray("value");
    // Null and zero-length arrays both give null; otherwise only the first element counts. Casting
    // it to int keeps the low 32 bits, so 4294967297 becomes 1.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      value = (int) value_[0];
    }
    return new SetIntNullableField(namespace, id, value);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetIntNullableField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField");
    Integer value = dataClass.getValue();
    // Leaving the property unset for null is what fromGenericDocument relies on to restore null.
    if (value != null) {
      builder.setPropertyLong("value", (long) value);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }

  /**
   * The property is optional and not indexed, so documents may omit it and it cannot be used in
   * numeric range queries.
   */
  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField")
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField";
  }
}
