/*
 * Maps SetStringListField objects to and from GenericDocuments whose repeated string property
 * "value" holds the list, and supplies the matching schema. Strings need no conversion. Reading
 * wraps the returned array in a list view, and writing copies the list into an array.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Arrays;
import java.util.List;

/**
 * Generated AppSearch document class for {@link SetStringListField}.
 *
 */
public final class $$__AppSearch__SetStringListField implements DocumentClassFactory<SetStringListField> {
  /**
   * The document class name in schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetStringListField";

  @Override
  @NonNull
  public SetStringListField fromGenericDocument(@NonNull final GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] value = genericDoc.getPropertyStringArray("value");
    // Stays empty when getPropertyStringArray returns null, so an unset property yields an empty
    // list rather than null.
    List<String> value_ = java.util.Collections.emptyList();
    if (value != null) {
      // Arrays.asList gives a fixed-size list backed by the array: add and remove throw
      // UnsupportedOperationException, and set writes through to that array.
      value_ = Arrays.asList(value);
    }
    return new SetStringListField(namespace, id, value_);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetStringListField dataClass) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetStringListField");
    List<String> value = dataClass.getValue();
    if (value != null) {
      // Passing a zero-length array lets toArray allocate one of the list's exact size; for
      // example, three entries give a String[3] in list order.
      String[] value_ = value.toArray(new String[0]);
      builder.setPropertyString("value", value_);
    }
    return builder.build();
  }

  /**
   * Empty because the schema has only a string property and no nested documents.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetStringListField")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("value")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
      .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
      .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
      .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
      .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.types.SetStringListField";
  }
}
