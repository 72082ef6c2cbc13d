/*
 * Maps SetIntField objects, which carry a plain int, to and from GenericDocuments with a required
 * long property "value", and supplies the matching schema. The int is widened to long on write and
 * cast back to int on read. The schema marks the property as required and not indexed.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.List;

/**
 * Generated AppSearch document class for {@link SetIntField}.
 *
 */
public final class $$__AppSearch__SetIntField implements DocumentClassFactory<SetIntField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetIntField";

  @Override
  @NonNull
  public SetIntField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // getPropertyLong returns 0 when the property is absent, so a document without "value" becomes
    // a SetIntField holding 0. The cast keeps the low 32 bits: a stored 4294967297 reads as 1,
    // while any value written by toGenericDocument came from an int and fits.
    int value = (int) genericDoc.getPropertyLong("value");
    return new SetIntField(namespace, id, value);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetIntField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetIntField");
    // The property is always set, since an int has no null state.
    builder.setPropertyLong("value", (long) dataClass.getValue());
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
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetIntField")
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetIntField";
  }
}
