/*
 * Converts AdditionalInfo objects to and from AppSearch GenericDocument form and describes their
 * schema, a flat type with two string properties, "key" and "value", and no nested document types.
 * fromGenericDocument and toGenericDocument mirror each other. Namespace and id pass through
 * unchanged. SCHEMA_NAME serves both as the type of each written document and as the name of the
 * schema, so the property names and SCHEMA_NAME must stay in step across the two methods and
 * getSchema.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__AdditionalInfo implements DocumentClassFactory<AdditionalInfo> {
  /** The qualified schema name associated with the document class {@link AdditionalInfo} */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.navigation.AdditionalInfo";

  @Override
  @NonNull
  public AdditionalInfo fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // A missing or empty "key" array leaves key null. When several values are stored only the
    // first is kept, so ["a", "b"] reads back as "a".
    String[] keyProp = genericDoc.getPropertyStringArray("key");
    String key = null;
    if (keyProp != null && keyProp.length != 0) {
      key = keyProp[0];
    }
    String[] valueProp = genericDoc.getPropertyStringArray("value");
    String value = null;
    if (valueProp != null && valueProp.length != 0) {
      value = valueProp[0];
    }
    return new AdditionalInfo(namespace, id, key, value);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull AdditionalInfo instance) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
    String key = instance.getKey();
    // A null field is left off the document instead of being stored, and fromGenericDocument reads
    // that absent property back as null.
    if (key != null) {
      builder.setPropertyString("key", key);
    }
    String value = instance.getValue();
    if (value != null) {
      builder.setPropertyString("value", value);
    }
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
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // Both strings are declared required, with no tokenizing, indexing or joining. They are stored
    // for retrieval and are not matched by search queries.
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("key").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("value").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build());
    return builder.build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
