/*
 * Converts FindPersonsParams objects to and from AppSearch GenericDocuments that hold an optional
 * query string and a required maxCount number, and declares that two-property schema. Neither
 * property is a nested document, so there are no dependency classes and no AppSearchException to
 * pass on.
 */
package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindPersonsParams implements DocumentClassFactory<FindPersonsParams> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public FindPersonsParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    //[START] deserialize property query
    String property_0;
    // Only the first stored string is kept. A missing or empty array gives a null query.
    String[] prop_0 = genericDoc.getPropertyStringArray("query");
    if (prop_0 != null && prop_0.length != 0) {
      property_0 = prop_0[0];
    } else {
      property_0 = null;
    }
    //[END] deserialize property query

    //[START] deserialize property maxCount
    int property_1;
    // getPropertyLong returns 0 when maxCount is absent, so such a document yields a limit of 0.
    // The int cast keeps only the low 32 bits, so 4294967297 becomes 1.
    long prop_1 = genericDoc.getPropertyLong("maxCount");
    property_1 = (int) prop_1;
    //[END] deserialize property maxCount

    FindPersonsParams documentClassImpl = new FindPersonsParams(namespace, id, property_0, property_1);
    return documentClassImpl;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindPersonsParams documentClassImpl) {
    GenericDocument.Builder builder = new GenericDocument.Builder<>(documentClassImpl.getNamespace(), documentClassImpl.getId(), SCHEMA_NAME);

    //[START] serialize property query
    String property_0 = documentClassImpl.getQuery();
    // A null query is left unset and reads back as null.
    if (property_0 != null) {
      builder.setPropertyString("query", property_0);
    }
    //[END] serialize property query

    //[START] serialize property maxCount
    int property_1 = documentClassImpl.getMaxCount();
    // The int widens to a long without loss, so any value written here reads back unchanged.
    builder.setPropertyLong("maxCount", property_1);
    //[END] serialize property maxCount

    GenericDocument genericDoc = builder.build();
    return genericDoc;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // The list is empty because neither property refers to another document type.
    return Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    // maxCount is stored with indexing NONE, so it cannot be used in range queries.
    builder.addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
    .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
    .build());
    return builder.build();
  }
}
