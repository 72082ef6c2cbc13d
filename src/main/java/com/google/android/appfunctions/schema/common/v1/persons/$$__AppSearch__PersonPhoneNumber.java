/*
 * Converts PersonPhoneNumber objects to and from AppSearch GenericDocuments with three string
 * properties, and declares their schema. It is the nested type used by the phoneNumbers lists of
 * the Person and CreatePersonParams mappings. Every property holds one value: reads take element 0
 * of the stored array or null, and writes skip null fields.
 */
package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__PersonPhoneNumber implements DocumentClassFactory<PersonPhoneNumber> {
  /**
   * The Person and CreatePersonParams schemas name this string for their phoneNumbers property, so
   * the two must stay equal for nested documents to match.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public PersonPhoneNumber fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) {
    String namespace = genericDoc.getNamespace();
    // The id and namespace belong to this nested document and are separate from the parent's.
    String id = genericDoc.getId();
    //[START] deserialize property phoneNumber
    String property_0;
    // Only the first stored value survives, so ["555", "556"] gives "555". A missing or empty
    // array gives null.
    String[] prop_0 = genericDoc.getPropertyStringArray("phoneNumber");
    if (prop_0 != null && prop_0.length != 0) {
      property_0 = prop_0[0];
    } else {
      property_0 = null;
    }
    //[END] deserialize property phoneNumber

    //[START] deserialize property type
    String property_1;
    String[] prop_1 = genericDoc.getPropertyStringArray("type");
    if (prop_1 != null && prop_1.length != 0) {
      property_1 = prop_1[0];
    } else {
      property_1 = null;
    }
    //[END] deserialize property type

    //[START] deserialize property customType
    String property_2;
    String[] prop_2 = genericDoc.getPropertyStringArray("customType");
    if (prop_2 != null && prop_2.length != 0) {
      property_2 = prop_2[0];
    } else {
      property_2 = null;
    }
    //[END] deserialize property customType

    PersonPhoneNumber documentClassImpl = new PersonPhoneNumber(namespace, id, property_0, property_1, property_2);
    return documentClassImpl;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public GenericDocument toGenericDocument(@NonNull PersonPhoneNumber documentClassImpl) {
    GenericDocument.Builder builder = new GenericDocument.Builder<>(documentClassImpl.getNamespace(), documentClassImpl.getId(), SCHEMA_NAME);

    //[START] serialize property phoneNumber
    String property_0 = documentClassImpl.getPhoneNumber();
    // A null phoneNumber is not stored and comes back as null when read.
    if (property_0 != null) {
      builder.setPropertyString("phoneNumber", property_0);
    }
    //[END] serialize property phoneNumber

    //[START] serialize property type
    String property_1 = documentClassImpl.getType();
    if (property_1 != null) {
      builder.setPropertyString("type", property_1);
    }
    //[END] serialize property type

    //[START] serialize property customType
    String property_2 = documentClassImpl.getCustomType();
    // Leaving customType unset fits its optional cardinality in getSchema.
    if (property_2 != null) {
      builder.setPropertyString("customType", property_2);
    }
    //[END] serialize property customType

    GenericDocument genericDoc = builder.build();
    return genericDoc;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // The list is empty because all three properties are plain strings, with no nested document
    // types to register.
    return Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // phoneNumber and type are required, and customType is optional. With no tokenizing, indexing
    // or joining, the values are kept for retrieval only and are not found by search terms.
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("phoneNumber")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("type")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("customType")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    return builder.build();
  }
}
