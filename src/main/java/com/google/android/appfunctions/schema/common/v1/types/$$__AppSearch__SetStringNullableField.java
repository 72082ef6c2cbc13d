/*
 * Maps SetStringNullableField objects to and from GenericDocuments with an optional string
 * property "value", and supplies the matching schema. A null string is stored by omitting the
 * property, and a non-null string is written as a one-element array. The read path maps an absent
 * or empty property back to null, so null round-trips.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.List;

/**
 * Generated AppSearch document class for {@link SetStringNullableField}.
 *
 */
public final class $$__AppSearch__SetStringNullableField implements DocumentClassFactory<SetStringNullableField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField";

  @Override
  @NonNull
  public SetStringNullableField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String value;
    String[] value_ = genericDoc.getPropertyStringArray("value");
    // Null and zero-length arrays both yield null; for a longer array only the first element is
    // returned.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      value = value_[0];
    }
    return new SetStringNullableField(namespace, id, value);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetStringNullableField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField");
    String value = dataClass.getValue();
    // Skipping null is required, since fromGenericDocument depends on the property being absent to
    // return null.
    if (value != null) {
      builder.setPropertyString("value", value);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }

  /**
   * Optional cardinality lets documents omit the property. With no tokenizer, indexing or joinable
   * type, the string is stored but is not searchable or usable as a join key.
   */
  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
      .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
      .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField";
  }
}
