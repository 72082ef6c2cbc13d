/*
 * Maps SetLongListField objects to and from GenericDocuments whose repeated long property "value"
 * holds the list, and supplies the matching schema. Reading boxes each long from the returned
 * array into a new ArrayList, and falls back to an empty list when the property is unset. Writing
 * unboxes the list into a fresh long array in iteration order.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated AppSearch document class for {@link SetLongListField}.
 *
 */
public final class $$__AppSearch__SetLongListField implements DocumentClassFactory<SetLongListField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetLongListField";

  @Override
  @NonNull
  public SetLongListField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    long[] value = genericDoc.getPropertyLongArray("value");
    // Default used when getPropertyLongArray returns null, so the data class always receives a
    // non-null list.
    List<Long> value_ = java.util.Collections.emptyList();
    if (value != null) {
      // A separate ArrayList sized to the array is filled, so the result is mutable and later
      // changes to it do not touch the array.
      value_ = new ArrayList<>(value.length);
      for (int i_ = 0; i_ < value.length; i_++) {
        value_.add(value[i_]);
      }
    }
    return new SetLongListField(namespace, id, value_);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetLongListField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetLongListField");
    List<Long> value = dataClass.getValue();
    // A null list leaves the property unset, so it reads back as an empty list rather than null.
    if (value != null) {
      long[] value_ = new long[value.size()];
      int index_ = 0;
      for (Long value_item : value) {
        // Unboxing fails with NullPointerException on a null element, so the list must hold only
        // non-null values.
        value_[index_] = (long) value_item;
        index_++;
      }
      builder.setPropertyLong("value", value_);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetLongListField")
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetLongListField";
  }
}
