/*
 * Converts between Account objects and AppSearch GenericDocuments stored under SCHEMA_NAME, and
 * describes that schema to AppSearch. toGenericDocument puts namespace and id into the document's
 * identity and writes name and emailAddress as single string properties, skipping any that are
 * null; fromGenericDocument reverses this, taking the first stored value of each property or null
 * when none is stored. Both directions and getSchema find properties through the same key
 * constants, so changing a key renames the stored property, and documents written under the old
 * key no longer fill the field.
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
 * AppSearch document factory that converts {@link Account} to and from {@link GenericDocument}.
 */
public final class $$__AppSearch__Account implements DocumentClassFactory<Account> {
  /**
   * The {@link GenericDocument.Builder#setSchemaType(String)} value that
   * this Factory's documents should be stored as.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.email.Account";

  /**
   * Property keys shared by the read path, the write path and the schema; each must stay identical
   * in all three.
   */
  private static final java.lang.String NAME_PROPERTY = "name";

  private static final java.lang.String EMAIL_ADDRESS_PROPERTY = "emailAddress";

  @NonNull
  @Override
  public Account fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    java.lang.String[] _getNameCopy = genericDoc.getPropertyStringArray(NAME_PROPERTY);
    java.lang.String name;
    // A missing property and an empty array both give null; when several values are stored only
    // the first is kept, so ["a", "b"] reads as "a".
    if (_getNameCopy != null && _getNameCopy.length != 0) {
      name = _getNameCopy[0];
    } else {
      name = null;
    }
    java.lang.String[] _getEmailAddressCopy = genericDoc.getPropertyStringArray(EMAIL_ADDRESS_PROPERTY);
    java.lang.String emailAddress;
    if (_getEmailAddressCopy != null && _getEmailAddressCopy.length != 0) {
      emailAddress = _getEmailAddressCopy[0];
    } else {
      emailAddress = null;
    }
    Account _instance = new Account(namespace, id, name, emailAddress);
    return _instance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull final Account account) {
    GenericDocument.Builder<?> genericDocBuilder =
      new GenericDocument.Builder<>(account.getNamespace(), account.getId(), SCHEMA_NAME);
    java.lang.String name = account.getName();
    // A null name leaves the property unset, which fromGenericDocument turns back into null.
    if (name != null) {
      genericDocBuilder.setPropertyString(NAME_PROPERTY, name);
    }
    java.lang.String emailAddress = account.getEmailAddress();
    if (emailAddress != null) {
      genericDocBuilder.setPropertyString(EMAIL_ADDRESS_PROPERTY, emailAddress);
    }
    return genericDocBuilder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    // No property holds a nested document, so no other document class has to be registered with
    // this one.
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() {
    // Cardinality 3 is AppSearch's CARDINALITY_REQUIRED; the NONE tokenizer and indexing types
    // keep each value stored but not matched by term queries, and JOINABLE_VALUE_TYPE_NONE keeps
    // it out of joins.
    AppSearchSchema schema = new AppSearchSchema.Builder(SCHEMA_NAME)
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(NAME_PROPERTY)
    .setCardinality(3)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(EMAIL_ADDRESS_PROPERTY)
    .setCardinality(3)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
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
