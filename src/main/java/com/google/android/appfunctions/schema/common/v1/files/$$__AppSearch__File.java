package com.google.android.appfunctions.schema.common.v1.files;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.List;

/** Factory class for `File`. */
public final class $$__AppSearch__File implements DocumentClassFactory<File> {
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.files.File";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Converts a {@link GenericDocument} to an instance of the annotated class.
   *
   * <p>This method is called by AppSearch when converting a {@link GenericDocument} back to a
   * document class.
   *
   * @param genericDocument The {@link GenericDocument} to transform. Can't be {@code null}.
   * @param documentClassMappingContext The factory to fetch instances of classes annotated with
   *     `Document` from.
   */
  @NonNull
  @Override
  public File fromGenericDocument(
      @NonNull GenericDocument genericDocument,
      @NonNull DocumentClassMappingContext documentClassMappingContext)
      throws AppSearchException {
    String namespace = genericDocument.getNamespace();
    String id = genericDocument.getId();
    // Only the first stored value is used; an absent name leaves null despite the required
    // cardinality.
    String[] name_array = genericDocument.getPropertyStringArray("name");
    String name = null;
    if (name_array != null && name_array.length != 0) {
      name = name_array[0];
    }
    // An absent dateCreated stays null; nothing here enforces the required cardinality.
    GenericDocument dateCreatedDoc = genericDocument.getPropertyDocument("dateCreated");
    DateTime dateCreated = null;
    if (dateCreatedDoc != null) {
      // The nested DateTime is built through the mapping context, which finds its own factory.
      dateCreated = dateCreatedDoc.toDocumentClass(DateTime.class, documentClassMappingContext);
    }
    return new File(
        namespace,
        id,
        name,
        dateCreated);
  }

  /**
   * Converts an instance of the annotated class to a {@link GenericDocument}.
   *
   * <p>This method is called by AppSearch when converting a document class back to a {@link
   * GenericDocument}.
   *
   * @param document The instance of the annotated class to transform.
   */
  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull File document)
      throws AppSearchException {
    GenericDocument.Builder<?> builder =
        new GenericDocument.Builder<>(
            document.getNamespace(), document.getId(), SCHEMA_NAME);
    String name = document.getName();
    // Null values are omitted rather than written, so a null name or date yields a document
    // lacking a required property.
    if (name != null) {
      builder.setPropertyString("name", name);
    }
    DateTime dateCreated = document.getDateCreated();
    if (dateCreated != null) {
      builder.setPropertyDocument("dateCreated", GenericDocument.fromDocumentClass(dateCreated));
    }
    return builder.build();
  }

  /** Returns the {@link AppSearchSchema} for the annotated class. */
  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("name")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
            .build());
    // The type string must equal the DateTime factory's SCHEMA_NAME, or the nested property will
    // not resolve.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("dateCreated", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setShouldIndexNestedProperties(false)
            .build());
    return builder.build();
  }

  /**
   * Returns the document classes of all the document-typed properties the annotated
   * document has.
   */
  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> dependencyClasses = new ArrayList<>();
    // DateTime is listed so its schema is set alongside this one.
    dependencyClasses.add(DateTime.class);
    return dependencyClasses;
  }
}
