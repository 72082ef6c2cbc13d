/*
 * Converts UpdateFolderParams to and from AppSearch GenericDocuments: a plain string folderId and
 * an optional nested SetStringField stored under the key name. The nested value passes through
 * SetStringField's own mapping in both directions, which is why that class is the only dependency
 * reported. Keys used in both conversion methods and in getSchema have to match.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__UpdateFolderParams implements DocumentClassFactory<UpdateFolderParams> {

  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams";

  @Override
  @NonNull
  public UpdateFolderParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String idUnwrapped_ = genericDoc.getId();
    String folderIdUnwrapped_ = null;
    // Only the first folderId string is used; a missing or empty array gives null.
    String folderIdUnwrappedArr[] = genericDoc.getPropertyStringArray("folderId");
    if (folderIdUnwrappedArr != null && folderIdUnwrappedArr.length != 0) {
      folderIdUnwrapped_ = folderIdUnwrappedArr[0];
    }
    // name is a single nested document here, not a string; when absent it stays null, otherwise it
    // is rebuilt as a SetStringField with the same mapping context.
    GenericDocument name_cast_ = genericDoc.getPropertyDocument("name");
    SetStringField nameUnwrapped_ = null;
    if (name_cast_ != null) {
      nameUnwrapped_ = name_cast_.toDocumentClass(SetStringField.class, documentClassMappingContext);
    }
    UpdateFolderParams javaDoc = new UpdateFolderParams(namespace, idUnwrapped_, 
        folderIdUnwrapped_, nameUnwrapped_);
    return javaDoc;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull UpdateFolderParams dataClass) throws AppSearchException {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
    String folderIdConv_ = dataClass.getFolderId();
    // A null folderId is left out even though the schema declares it required.
    if (folderIdConv_ != null) {
      builder.setPropertyString("folderId", folderIdConv_);
    }
    SetStringField nameConv_ = dataClass.getName();
    // A null name wrapper is omitted, so fromGenericDocument returns it as null; present and
    // absent wrappers survive the round trip distinctly.
    if (nameConv_ != null) {
      builder.setPropertyDocument("name",
          GenericDocument.fromDocumentClass(nameConv_));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    List<Class<?>> deps = new ArrayList<>();
    // SetStringField must be set up with this schema because the name property refers to it by
    // type name.
    deps.add(SetStringField.class);
    return deps;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // folderId is a required, unindexed string; name is an optional document whose own properties
    // are not indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("folderId")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("name", "com.google.android.appfunctions.schema.common.v1.types.SetStringField")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
