/*
 * Converts SetFloatListField objects to and from AppSearch GenericDocuments, and supplies the
 * matching schema. The list is held in one repeated double property, "value". fromGenericDocument
 * and toGenericDocument are inverse mappings: writing widens each float to double, and reading
 * narrows each double back to float. getSchema and getSchemaName use the same type string that the
 * builder puts on each document, so all of these literals must stay identical.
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
 * Generated AppSearch document class for {@link SetFloatListField}.
 *
 */
public final class $$__AppSearch__SetFloatListField implements DocumentClassFactory<SetFloatListField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetFloatListField";

  /**
   * Reads the namespace, id and double array, and turns a missing property into an empty list
   * instead of null. Narrowing to float is exact for values first written from floats: 0.1f is
   * stored as 0.10000000149011612 and reads back as 0.1f.
   */
  @Override
  @NonNull
  public SetFloatListField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    double[] value = genericDoc.getPropertyDoubleArray("value");
    List<Float> value_ = java.util.Collections.emptyList();
    if (value != null) {
      value_ = new ArrayList<>(value.length);
      for (int i_ = 0; i_ < value.length; i_++) {
        value_.add((float) value[i_]);
      }
    }
    return new SetFloatListField(namespace, id, value_);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetFloatListField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetFloatListField");
    List<Float> value = dataClass.getValue();
    // A null list leaves the property unset, so it reads back as an empty list, not null.
    if (value != null) {
      double[] value_ = new double[value.size()];
      int index_ = 0;
      // Each element is unboxed, so the list must not hold null entries.
      for (Float value_item : value) {
        value_[index_] = (double) value_item;
        index_++;
      }
      builder.setPropertyDouble("value", value_);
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
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetFloatListField")
      .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetFloatListField";
  }
}
