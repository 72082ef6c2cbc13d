/*
 * Maps FindTaskCategoriesParams to and from a GenericDocument that holds an optional query string
 * and a required maxCount stored as a long. The int field widens to long on write and is cast back
 * to int on read. No nested types are involved, so there are no dependencies.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

/**
 * App-Search Class extension for {@link
 * com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams}.
 */
public final class $$__AppSearch__FindTaskCategoriesParams implements
    DocumentClassFactory<FindTaskCategoriesParams> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams";

  @Override
  @NonNull
  public FindTaskCategoriesParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] queryCopy = genericDoc.getPropertyStringArray("query");
    String query = null;
    if (queryCopy != null && queryCopy.length != 0) {
      // An absent or empty query array gives null, and only the first value counts.
      query = queryCopy[0];
    }
    // getPropertyLong returns 0 when maxCount is absent, so such a document reads as 0. The int
    // cast keeps the low 32 bits, e.g. a stored 4294967301 (2^32 + 5) reads as 5.
    int maxCount = (int) genericDoc.getPropertyLong("maxCount");
    FindTaskCategoriesParams wrapper = new FindTaskCategoriesParams(namespace, id, query, maxCount);
    return wrapper;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindTaskCategoriesParams dataClass) {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder builder = new GenericDocument.Builder<>(namespace, id,
        "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams");
    String query = dataClass.getQuery();
    if (query != null) {
      builder.setPropertyString("query", query);
    }
    // maxCount is an int and cannot be null, so it is always written; widening to long is exact,
    // e.g. 20 is stored as 20.
    builder.setPropertyLong("maxCount", dataClass.getMaxCount());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(
        "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams");
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("query")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    // Declared required with INDEXING_TYPE_NONE, so the value is stored without a numeric index.
    builder.addProperty(
        new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
          .build()
    );
    return builder.build();
  }

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
