/*
 * Maps Folder objects to and from AppSearch GenericDocuments that carry one string property, name,
 * next to the namespace and id every document has, and supplies the matching schema. Reading and
 * writing use the same key, and a null name round-trips as an absent property.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Folder implements DocumentClassFactory<Folder> {

  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.Folder";

  @Override
  @NonNull
  public Folder fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) {
    String namespace = genericDoc.getNamespace();
    String idUnwrapped_ = genericDoc.getId();
    String nameUnwrapped_ = null;
    // Only the first element is used; a missing or empty array leaves name null.
    String nameUnwrappedArr[] = genericDoc.getPropertyStringArray("name");
    if (nameUnwrappedArr != null && nameUnwrappedArr.length != 0) {
      nameUnwrapped_ = nameUnwrappedArr[0];
    }
    Folder javaDoc = new Folder(namespace, idUnwrapped_, nameUnwrapped_);
    return javaDoc;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Folder dataClass) {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
    String nameConv_ = dataClass.getName();
    // A null name is left out of the document even though the schema declares name required.
    if (nameConv_ != null) {
      builder.setPropertyString("name", nameConv_);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // Folder holds no nested documents, so no other document classes need their schemas set up
    // alongside this one.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // The single name property is neither tokenized nor indexed, so it cannot be matched by search
    // queries.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("name")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
