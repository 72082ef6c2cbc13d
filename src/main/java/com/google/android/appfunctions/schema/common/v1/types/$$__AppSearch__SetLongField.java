/*
 * Maps SetLongField objects to and from GenericDocuments with a required long property "value",
 * and supplies the matching schema. The field and the stored property are both long, so values
 * pass through in both directions without conversion.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.List;

/**
 * Generated AppSearch document class for {@link SetLongField}.
 *
 */
public final class $$__AppSearch__SetLongField implements DocumentClassFactory<SetLongField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetLongField";

  @Override
  @NonNull
  public SetLongField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // getPropertyLong returns 0 when the property is missing, so an absent value cannot be told
    // apart from a stored 0.
    long value = genericDoc.getPropertyLong("value");
    return new SetLongField(namespace, id, value);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetLongField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetLongField");
    // Always written, since a primitive long has no null state.
    builder.setPropertyLong("value", dataClass.getValue());
    return builder.build();
  }

  /**
   * Empty because the schema has no nested document properties.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }

  /**
   * The type name here must match the one given to the builder in toGenericDocument and the one
   * returned by getSchemaName; a document whose type differs from the registered schema would not
   * match it.
   */
  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetLongField")
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetLongField";
  }
}
