/*
 * Maps SetFloatNullableField objects to and from GenericDocuments that hold an optional double
 * property "value", and supplies the matching schema. A null Float is represented by leaving the
 * property unset. The read path turns an unset or empty property back into null, so null survives
 * a round trip.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.List;

/**
 * Generated AppSearch document class for {@link SetFloatNullableField}.
 *
 */
public final class $$__AppSearch__SetFloatNullableField implements DocumentClassFactory<SetFloatNullableField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField";

  @Override
  @NonNull
  public SetFloatNullableField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    Float value;
    double[] value_ = genericDoc.getPropertyDoubleArray("value");
    // Both a null array and a zero-length array mean there is no value. If several elements are
    // present, only the first is used, narrowed from double to float.
    if (value_ == null || value_.length == 0) {
      value = null;
    } else {
      value = (float) value_[0];
    }
    return new SetFloatNullableField(namespace, id, value);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetFloatNullableField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField");
    Float value = dataClass.getValue();
    // Skipping the setter for null is what lets fromGenericDocument recover null; writing any
    // placeholder number instead would read back as that number.
    if (value != null) {
      builder.setPropertyDouble("value", (double) value);
    }
    return builder.build();
  }

  /**
   * No other document classes are referenced, because the schema has only a scalar double
   * property.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField")
      .addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField";
  }
}
