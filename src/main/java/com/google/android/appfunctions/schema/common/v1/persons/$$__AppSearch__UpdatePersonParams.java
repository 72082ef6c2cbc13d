/*
 * Converts UpdatePersonParams to and from an AppSearch GenericDocument and declares its schema.
 * The document holds one string property, "personId", plus seven optional nested documents, each
 * wrapping a field value: display, given, middle and family names, an external URI, a phone number
 * list and an email address list. fromGenericDocument reads each property on its own and leaves an
 * absent one null. toGenericDocument writes only the non-null ones, so absence and null correspond
 * in both directions. getDependencyDocumentClasses lists the five distinct nested classes whose
 * schema types the document properties refer to by name.
 */
package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField;

import java.util.ArrayList;
import java.util.List;

/**
 * Document class factory for {@link com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams}.
 */
public final class $$__AppSearch__UpdatePersonParams implements DocumentClassFactory<UpdatePersonParams> {
  /**
   * Repeated as a literal in toGenericDocument and getSchema; all three must stay identical.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams";

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public UpdatePersonParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // The string property is stored as an array, and only its first element is kept. For example,
    // ["a", "b"] gives "a", while an absent property or an empty array leaves personId null.
    String personId = null;
    String[] personId__asStringArray = genericDoc.getPropertyStringArray("personId");
    if (personId__asStringArray != null && personId__asStringArray .length != 0) {
      personId = personId__asStringArray [0];
    }
    // Each nested field below follows the same pattern. A missing property stays null, and a
    // present one is converted with the caller's mapping context, so a null field and an absent
    // property mean the same thing here.
    SetStringField displayName = null;
    GenericDocument displayName__asDocument = genericDoc.getPropertyDocument("displayName");
    if (displayName__asDocument != null) {
      displayName = displayName__asDocument.toDocumentClass(SetStringField.class, mappingContext);
    }
    // The same SetStringNullableField class decodes givenName, middleName and familyName; only the
    // property name differs.
    SetStringNullableField givenName = null;
    GenericDocument givenName__asDocument = genericDoc.getPropertyDocument("givenName");
    if (givenName__asDocument != null) {
      givenName = givenName__asDocument.toDocumentClass(SetStringNullableField.class, mappingContext);
    }
    SetStringNullableField middleName = null;
    GenericDocument middleName__asDocument = genericDoc.getPropertyDocument("middleName");
    if (middleName__asDocument != null) {
      middleName = middleName__asDocument.toDocumentClass(SetStringNullableField.class, mappingContext);
    }
    SetStringNullableField familyName = null;
    GenericDocument familyName__asDocument = genericDoc.getPropertyDocument("familyName");
    if (familyName__asDocument != null) {
      familyName = familyName__asDocument.toDocumentClass(SetStringNullableField.class, mappingContext);
    }
    SetUriNullableField externalUri = null;
    GenericDocument externalUri__asDocument = genericDoc.getPropertyDocument("externalUri");
    if (externalUri__asDocument != null) {
      externalUri = externalUri__asDocument.toDocumentClass(SetUriNullableField.class, mappingContext);
    }
    // The list wrappers decode their own nested arrays through their factories, where an absent
    // inner "value" becomes an empty list.
    SetPersonPhoneNumberListField phoneNumbers = null;
    GenericDocument phoneNumbers__asDocument = genericDoc.getPropertyDocument("phoneNumbers");
    if (phoneNumbers__asDocument != null) {
      phoneNumbers = phoneNumbers__asDocument.toDocumentClass(SetPersonPhoneNumberListField.class, mappingContext);
    }
    SetPersonEmailAddressListField emailAddresses = null;
    GenericDocument emailAddresses__asDocument = genericDoc.getPropertyDocument("emailAddresses");
    if (emailAddresses__asDocument != null) {
      emailAddresses = emailAddresses__asDocument.toDocumentClass(SetPersonEmailAddressListField.class, mappingContext);
    }

    // Arguments are positional, so their order must match the UpdatePersonParams constructor
    // exactly. Swapping same-typed ones such as givenName and familyName would compile and
    // silently mix the fields.
    UpdatePersonParams documentInstance = new UpdatePersonParams(namespace, id, personId, displayName, givenName, middleName, familyName, externalUri, phoneNumbers, emailAddresses);
    return documentInstance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull UpdatePersonParams documentInstance)
      throws AppSearchException {
    GenericDocument.Builder builder_ = new GenericDocument.Builder(documentInstance.getNamespace(), documentInstance.getId(), "com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams");
    // Each property is written only when non-null, so any subset of the seven nested fields may be
    // present in the output document.
    String personId = documentInstance.getPersonId();
    if (personId != null) {
      builder_.setPropertyString("personId",personId);
    }
    // Each nested value is turned into its own GenericDocument through its document class, and
    // that class's factory sets the inner schema type.
    SetStringField displayName = documentInstance.getDisplayName();
    if (displayName != null) {
      builder_.setPropertyDocument("displayName",GenericDocument.fromDocumentClass(displayName));
    }
    SetStringNullableField givenName = documentInstance.getGivenName();
    if (givenName != null) {
      builder_.setPropertyDocument("givenName",GenericDocument.fromDocumentClass(givenName));
    }
    SetStringNullableField middleName = documentInstance.getMiddleName();
    if (middleName != null) {
      builder_.setPropertyDocument("middleName",GenericDocument.fromDocumentClass(middleName));
    }
    SetStringNullableField familyName = documentInstance.getFamilyName();
    if (familyName != null) {
      builder_.setPropertyDocument("familyName",GenericDocument.fromDocumentClass(familyName));
    }
    SetUriNullableField externalUri = documentInstance.getExternalUri();
    if (externalUri != null) {
      builder_.setPropertyDocument("externalUri",GenericDocument.fromDocumentClass(externalUri));
    }
    SetPersonPhoneNumberListField phoneNumbers = documentInstance.getPhoneNumbers();
    if (phoneNumbers != null) {
      builder_.setPropertyDocument("phoneNumbers",GenericDocument.fromDocumentClass(phoneNumbers));
    }
    SetPersonEmailAddressListField emailAddresses = documentInstance.getEmailAddresses();
    if (emailAddresses != null) {
      builder_.setPropertyDocument("emailAddresses",GenericDocument.fromDocumentClass(emailAddresses));
    }
    return builder_.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Lists five classes for eight properties: SetStringNullableField appears once although three
    // properties use it, and personId is a plain string that needs no entry.
    List<Class<?>> dependencies__ = new ArrayList<>();
    dependencies__.add(SetStringField.class);
    dependencies__.add(SetStringNullableField.class);
    dependencies__.add(SetUriNullableField.class);
    dependencies__.add(SetPersonPhoneNumberListField.class);
    dependencies__.add(SetPersonEmailAddressListField.class);
    return dependencies__;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // personId is required and stored with no tokenizer, no indexing and no joinable type, so it
    // is kept only as a value. The seven document properties are optional, reference their nested
    // types by schema name, and do not index nested properties within this type.
    AppSearchSchema schema = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams")

        .addProperty(
            new AppSearchSchema.StringPropertyConfig.Builder("personId")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build())
        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("displayName","com.google.android.appfunctions.schema.common.v1.types.SetStringField")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("givenName","com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("middleName","com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("familyName","com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("externalUri","com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("phoneNumbers","com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("emailAddresses","com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .build();
    // The built schema is a new object on every call; nothing is cached between calls.
    return schema;
  }
}
