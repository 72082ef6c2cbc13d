/*
 * Converts Uri objects to and from AppSearch GenericDocuments and declares a schema with one
 * required string property named "uri". Reading takes the first stored string, or null if there is
 * none. Writing stores the string only when it is non-null. The type has no nested documents and
 * no dependencies, while the Uri-valued field types in this package embed it by its schema name.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Uri implements DocumentClassFactory<Uri> {
  /**
   * Must match the literal in getSchema. Other schemas in this package also refer to Uri by this
   * same text.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.Uri";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public Uri fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String valueConversion;
    // Only element 0 is used. An absent or empty array gives null, even though the schema marks
    // "uri" as required.
    String[] value = genericDoc.getPropertyStringArray("uri");
    if (value != null && value.length > 0) {
      valueConversion = value[0];
    } else {
      valueConversion = null;
    }
    return new Uri(namespace, id, valueConversion);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull Uri document) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    String value = document.getUri();
    // A null string leaves "uri" unset, and reading turns that back into null.
    if (value != null) {
      builder.setPropertyString("uri", value);
    }
    return builder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No nested document properties exist, so there is nothing else to register.
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Tokenizer, indexing and joinable type are all NONE, so the string is stored only: it is not
    // searchable and cannot be used as a join key.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.Uri")
      .addProperty(new AppSearchSchema.StringPropertyConfig
      .Builder("uri")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
      .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
      .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
      .build())
      .build();
  }
}
