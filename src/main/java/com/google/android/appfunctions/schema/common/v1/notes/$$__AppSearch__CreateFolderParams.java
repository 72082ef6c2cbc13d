/*
 * Converts CreateFolderParams objects to and from AppSearch GenericDocument values that hold a
 * single string property, name, under the schema type SCHEMA_NAME.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__CreateFolderParams implements DocumentClassFactory<CreateFolderParams> {
  /**
   * The schema name associated with this document class.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams";

  @Override
  @NonNull
  public CreateFolderParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Only element 0 is used; a missing or empty name property leaves name1 null, and any extra
    // values are dropped.
    String[] name = genericDoc.getPropertyStringArray("name");
    String name1 = null;
    if (name == null || name.length != 0) {
      if (name != null) {
        name1 = name[0];
      }
    }
    CreateFolderParams documentClassConverted = new CreateFolderParams(namespace, id, name1);
    return documentClassConverted;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull CreateFolderParams documentClass) throws
      AppSearchException {
    // The namespace and id pass straight through, and the schema type comes from getSchemaName.
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), getSchemaName());
    String name = documentClass.getName();
    // A null name is omitted rather than written, so reading the document back yields null again.
    if (name != null) {
      builder.setPropertyString("name", name);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The only property is a string, so no other document schema is needed.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // name is required, and with no tokenizer or indexing it is stored but not searchable.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("name")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
