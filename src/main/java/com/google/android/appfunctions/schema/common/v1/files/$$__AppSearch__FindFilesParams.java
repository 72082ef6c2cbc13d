package com.google.android.appfunctions.schema.common.v1.files;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

/** Factory class for `FindFilesParams`. */
public final class $$__AppSearch__FindFilesParams implements DocumentClassFactory<FindFilesParams> {
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.files.FindFilesParams";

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
  public FindFilesParams fromGenericDocument(
      @NonNull GenericDocument genericDocument,
      @NonNull DocumentClassMappingContext documentClassMappingContext)
      throws AppSearchException {
    String namespace = genericDocument.getNamespace();
    String id = genericDocument.getId();
    // Both string filters are optional; a missing or empty array leaves them null.
    String[] query_array = genericDocument.getPropertyStringArray("query");
    String query = null;
    if (query_array != null && query_array.length != 0) {
      query = query_array[0];
    }
    String[] fileType_array = genericDocument.getPropertyStringArray("fileType");
    String fileType = null;
    if (fileType_array != null && fileType_array.length != 0) {
      fileType = fileType_array[0];
    }
    // The long is narrowed to int, so stored values beyond int range wrap: 4294967297 becomes 1. A
    // missing maxCount gives 0 from the getter's default.
    int maxCount = (int) genericDocument.getPropertyLong("maxCount");
    return new FindFilesParams(
        namespace,
        id,
        query,
        fileType,
        maxCount);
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
  public GenericDocument toGenericDocument(@NonNull FindFilesParams document)
      throws AppSearchException {
    // Namespace and id come straight from the instance and are fixed in the builder.
    GenericDocument.Builder<?> builder =
        new GenericDocument.Builder<>(
            document.getNamespace(), document.getId(), SCHEMA_NAME);
    String query = document.getQuery();
    // Null filters are left out so they read back as null.
    if (query != null) {
      builder.setPropertyString("query", query);
    }
    String fileType = document.getFileType();
    if (fileType != null) {
      builder.setPropertyString("fileType", fileType);
    }
    // maxCount is a primitive int, so it is always written, and 0 is stored like any other value.
    builder.setPropertyLong("maxCount", document.getMaxCount());
    return builder.build();
  }

  /** Returns the {@link AppSearchSchema} for the annotated class. */
  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("query")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
            .build());
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("fileType")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
            .build());
    // maxCount is required and not indexed; it is carried only as a parameter value.
    builder.addProperty(
        new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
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
    // Only string and long properties, so no nested schemas are needed.
    return Collections.emptyList();
  }
}
