/*
 * Converts FindAccountsParams to and from AppSearch GenericDocuments under SCHEMA_NAME: an
 * optional query string and a maxCount number stored as a long property. Reading takes the first
 * query value or null and narrows maxCount to int; writing skips a null query but always writes
 * maxCount.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/**
 * AppSearch document factory that converts {@link FindAccountsParams} to and from
 * {@link GenericDocument}.
 */
public final class $$__AppSearch__FindAccountsParams implements DocumentClassFactory<FindAccountsParams> {
  /**
   * The {@link GenericDocument.Builder#setSchemaType(String)} value that
   * this Factory's documents should be stored as.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams";

  private static final java.lang.String QUERY_PROPERTY = "query";

  /**
   * Key of the long-valued maxCount property, which getSchema declares required.
   */
  private static final java.lang.String MAX_COUNT_PROPERTY = "maxCount";

  @NonNull
  @Override
  public FindAccountsParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    java.lang.String[] _getQueryCopy = genericDoc.getPropertyStringArray(QUERY_PROPERTY);
    java.lang.String query;
    if (_getQueryCopy != null && _getQueryCopy.length != 0) {
      query = _getQueryCopy[0];
    } else {
      query = null;
    }
    // getPropertyLong returns 0 when the property is missing, so such a document reads as maxCount
    // 0. The (int) cast keeps the low 32 bits: values in int range round-trip unchanged, while a
    // stored 4294967297 would read as 1.
    int maxCount = (int) genericDoc.getPropertyLong(MAX_COUNT_PROPERTY);
    FindAccountsParams _instance = new FindAccountsParams(namespace, id, query, maxCount);
    return _instance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull final FindAccountsParams accountSearchSpec) {
    GenericDocument.Builder<?> genericDocBuilder =
      new GenericDocument.Builder<>(accountSearchSpec.getNamespace(), accountSearchSpec.getId(), SCHEMA_NAME);
    java.lang.String query = accountSearchSpec.getQuery();
    if (query != null) {
      genericDocBuilder.setPropertyString(QUERY_PROPERTY, query);
    }
    // maxCount is written unconditionally, including 0, so the required property is always
    // present.
    genericDocBuilder.setPropertyLong(MAX_COUNT_PROPERTY, accountSearchSpec.getMaxCount());
    return genericDocBuilder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() {
    // Cardinality 2 is AppSearch's CARDINALITY_OPTIONAL and 3 CARDINALITY_REQUIRED;
    // LongPropertyConfig.INDEXING_TYPE_NONE stores maxCount without supporting numeric range
    // queries on it.
    AppSearchSchema schema = new AppSearchSchema.Builder(SCHEMA_NAME)
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(QUERY_PROPERTY)
    .setCardinality(2)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.LongPropertyConfig.Builder(MAX_COUNT_PROPERTY)
    .setCardinality(3)
    .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
    .build())
    .build();
    return schema;
  }

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
