/*
 * Maps SetIntListField objects to and from GenericDocuments whose repeated long property "value"
 * stores the integers, and supplies the matching schema. Writing widens each Integer to long into
 * a fresh array. Reading casts each long back to int into a new ArrayList, and treats an unset
 * property as an empty list.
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
 * Generated AppSearch document class for {@link SetIntListField}.
 *
 */
public final class $$__AppSearch__SetIntListField implements DocumentClassFactory<SetIntListField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetIntListField";

  @Override
  @NonNull
  public SetIntListField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // getPropertyLongArray returns null when the property is unset, which is why the empty-list
    // default is kept in that case.
    long[] value = genericDoc.getPropertyLongArray("value");
    List<Integer> value_ = java.util.Collections.emptyList();
    if (value != null) {
      value_ = new ArrayList<>(value.length);
      for (int i_ = 0; i_ < value.length; i_++) {
        // Narrowing keeps the low 32 bits, so a stored 4294967297 reads back as 1; longs written
        // from ints always fit.
        value_.add((int) value[i_]);
      }
    }
    return new SetIntListField(namespace, id, value_);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetIntListField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetIntListField");
    List<Integer> value = dataClass.getValue();
    if (value != null) {
      // The array is sized from value.size() and filled through index_ in iteration order, so
      // element order is preserved. Unboxing a null element throws NullPointerException.
      long[] value_ = new long[value.size()];
      int index_ = 0;
      for (Integer value_item : value) {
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
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetIntListField")
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetIntListField";
  }
}
