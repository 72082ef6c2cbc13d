/*
 * Converts FindFoldersParams objects to and from AppSearch GenericDocument values holding an
 * optional query string and a required maxCount number. An absent query maps to null, and maxCount
 * is always written and always read back as an int.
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

public final class $$__AppSearch__FindFoldersParams implements DocumentClassFactory<FindFoldersParams> {
  /**
   * The schema name associated with this document class.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams";

  @Override
  @NonNull
  public FindFoldersParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // query keeps only its first value, and both a missing property and an empty array give null.
    String[] query = genericDoc.getPropertyStringArray("query");
    String query1 = null;
    if (query == null || query.length != 0) {
      if (query != null) {
        query1 = query[0];
      }
    }
    // getPropertyLong returns 0 when maxCount is absent, so such a document gives maxCount 0;
    // narrowing to int keeps the low 32 bits, so a stored 4294967296 reads as 0.
    int maxCount = (int)genericDoc.getPropertyLong("maxCount");
    FindFoldersParams documentClassConverted = new FindFoldersParams(namespace, id, query1, maxCount);
    return documentClassConverted;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindFoldersParams documentClass) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), getSchemaName());
    String query = documentClass.getQuery();
    if (query != null) {
      builder.setPropertyString("query", query);
    }
    // maxCount is a primitive int, so it has no null case and is written on every call, widened to
    // long.
    builder.setPropertyLong("maxCount", documentClass.getMaxCount());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Both properties are scalar, so no nested document class has to be registered first.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // query is optional and maxCount is required; neither is indexed, so both are stored for
    // retrieval only and cannot be matched in a search.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
