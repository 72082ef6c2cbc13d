/*
 * Converts FindAlbumsParams between its typed form and a GenericDocument that holds an optional
 * query string and a required maxCount number, and supplies the matching schema. Both conversion
 * directions and getSchema use the same two property names, so renaming a property means changing
 * it in all three places.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindAlbumsParams implements DocumentClassFactory<FindAlbumsParams> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams";

  @Override
  @NonNull
  public FindAlbumsParams fromGenericDocument(@NonNull final GenericDocument doc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = doc.getNamespace();
    String id = doc.getId();
    // query is optional: an absent or empty array gives null, and only the first value is used.
    String[] propertyQueryCopy = doc.getPropertyStringArray("query");
    String query = null;
    if(propertyQueryCopy != null) {
      if(propertyQueryCopy.length != 0) {
        query = propertyQueryCopy[0];
      }
    }
    // getPropertyLong yields 0 when maxCount is absent, so a document without it reads as a
    // maxCount of 0. The cast keeps only the low 32 bits of the long, so a stored 4294967297
    // becomes 1.
    int maxCount = (int) doc.getPropertyLong("maxCount");
    final FindAlbumsParams $$__result = new FindAlbumsParams(namespace, id, query, maxCount);
    return $$__result;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final FindAlbumsParams dataClass) throws
      AppSearchException {
    final GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String fieldQuery = dataClass.getQuery();
    if(fieldQuery != null) {
      builder.setPropertyString("query", fieldQuery);
    }
    // The int from the getter widens to long without loss. It is written on every call, since a
    // primitive has no null to skip.
    builder.setPropertyLong("maxCount", dataClass.getMaxCount());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // query is declared optional and maxCount required, which matches toGenericDocument: it may
    // omit query but always writes maxCount.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE).build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams";
  }
}
