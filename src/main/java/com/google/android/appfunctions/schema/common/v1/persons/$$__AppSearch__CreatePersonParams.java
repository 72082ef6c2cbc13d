/*
 * Converts between CreatePersonParams objects and AppSearch GenericDocuments, and describes the
 * storage schema those documents follow. fromGenericDocument reads four single-valued name
 * strings, one optional nested Uri document and two repeated nested documents, passing each nested
 * document to its own class mapping through the caller's DocumentClassMappingContext.
 * toGenericDocument writes the same properties back and skips any that are null. getSchema
 * declares the property names, types and cardinalities both conversions rely on, and
 * getDependencyDocumentClasses lists the nested classes that schema refers to so they can be
 * registered with it. No state is kept between calls.
 */
package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__CreatePersonParams implements DocumentClassFactory<CreatePersonParams> {
  /**
   * Schema type name set on every document built by toGenericDocument and passed to the schema
   * builder. Documents stored under one name do not match a schema with another, so changing it
   * separates old data from new.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public CreatePersonParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    // Namespace and id are copied across unchanged, so an object read back keeps the identity it
    // was stored with.
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    //[START] deserialize property displayName
    String property_0;
    // A string property is stored as an array. Only element 0 is kept and any further values are
    // dropped, so ["Ada", "Ann"] yields "Ada". A missing property or an empty array yields null.
    String[] prop_0 = genericDoc.getPropertyStringArray("displayName");
    if (prop_0 != null && prop_0.length != 0) {
      property_0 = prop_0[0];
    } else {
      property_0 = null;
    }
    //[END] deserialize property displayName

    //[START] deserialize property givenName
    String property_1;
    String[] prop_1 = genericDoc.getPropertyStringArray("givenName");
    if (prop_1 != null && prop_1.length != 0) {
      property_1 = prop_1[0];
    } else {
      property_1 = null;
    }
    //[END] deserialize property givenName

    //[START] deserialize property middleName
    String property_2;
    String[] prop_2 = genericDoc.getPropertyStringArray("middleName");
    if (prop_2 != null && prop_2.length != 0) {
      property_2 = prop_2[0];
    } else {
      property_2 = null;
    }
    //[END] deserialize property middleName

    //[START] deserialize property familyName
    String property_3;
    String[] prop_3 = genericDoc.getPropertyStringArray("familyName");
    if (prop_3 != null && prop_3.length != 0) {
      property_3 = prop_3[0];
    } else {
      property_3 = null;
    }
    //[END] deserialize property familyName

    //[START] deserialize property externalUri
    com.google.android.appfunctions.schema.common.v1.types.Uri property_4;
    // The nested Uri is converted with the parent's mapping context, so any class lookup it needs
    // comes from the caller. An absent property gives null.
    GenericDocument doc_4 = genericDoc.getPropertyDocument("externalUri");
    if (doc_4 != null) {
      property_4 = doc_4.toDocumentClass(com.google.android.appfunctions.schema.common.v1.types.Uri.class, documentClassMappingContext);
    } else {
      property_4 = null;
    }
    //[END] deserialize property externalUri

    //[START] deserialize property phoneNumbers
    List<PersonPhoneNumber> property_5;
    GenericDocument[] propRaw_5 = genericDoc.getPropertyDocumentArray("phoneNumbers");
    // An absent repeated property becomes an empty immutable list rather than null. Callers can
    // iterate over it without a null check, but they cannot add to it.
    if (propRaw_5 == null) {
      property_5 = Collections.emptyList();
    } else {
      // Elements are converted in stored order. If one element fails to convert,
      // AppSearchException propagates and no partial object is returned.
      List<PersonPhoneNumber> propList_5 = new ArrayList<>(propRaw_5.length);
      for (int i = 0; i < propRaw_5.length; i++) {
        PersonPhoneNumber prop = propRaw_5[i].toDocumentClass(PersonPhoneNumber.class, documentClassMappingContext);
        propList_5.add(prop);
      }
      property_5 = propList_5;
    }
    //[END] deserialize property phoneNumbers

    //[START] deserialize property emailAddresses
    List<PersonEmailAddress> property_6;
    GenericDocument[] propRaw_6 = genericDoc.getPropertyDocumentArray("emailAddresses");
    if (propRaw_6 == null) {
      property_6 = Collections.emptyList();
    } else {
      List<PersonEmailAddress> propList_6 = new ArrayList<>(propRaw_6.length);
      for (int i = 0; i < propRaw_6.length; i++) {
        PersonEmailAddress prop = propRaw_6[i].toDocumentClass(PersonEmailAddress.class, documentClassMappingContext);
        propList_6.add(prop);
      }
      property_6 = propList_6;
    }
    //[END] deserialize property emailAddresses

    CreatePersonParams documentClassImpl = new CreatePersonParams(namespace, id, property_0, property_1, property_2, property_3, property_4, property_5, property_6);
    return documentClassImpl;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public GenericDocument toGenericDocument(@NonNull CreatePersonParams documentClassImpl) throws AppSearchException {
    // The builder takes SCHEMA_NAME rather than a name from the object, so every document produced
    // here is typed for the schema from getSchema.
    GenericDocument.Builder builder = new GenericDocument.Builder<>(documentClassImpl.getNamespace(), documentClassImpl.getId(), SCHEMA_NAME);

    //[START] serialize property displayName
    String property_0 = documentClassImpl.getDisplayName();
    // A null string is left unset rather than stored. Reading it back through fromGenericDocument
    // yields null again, so null round-trips.
    if (property_0 != null) {
      builder.setPropertyString("displayName", property_0);
    }
    //[END] serialize property displayName

    //[START] serialize property givenName
    String property_1 = documentClassImpl.getGivenName();
    if (property_1 != null) {
      builder.setPropertyString("givenName", property_1);
    }
    //[END] serialize property givenName

    //[START] serialize property middleName
    String property_2 = documentClassImpl.getMiddleName();
    if (property_2 != null) {
      builder.setPropertyString("middleName", property_2);
    }
    //[END] serialize property middleName

    //[START] serialize property familyName
    String property_3 = documentClassImpl.getFamilyName();
    if (property_3 != null) {
      builder.setPropertyString("familyName", property_3);
    }
    //[END] serialize property familyName

    //[START] serialize property externalUri
    com.google.android.appfunctions.schema.common.v1.types.Uri property_4 = documentClassImpl.getExternalUri();
    if (property_4 != null) {
      // fromDocumentClass uses the Uri class's own mapping to build the child document.
      GenericDocument propConverted_4 = GenericDocument.fromDocumentClass(property_4);
      builder.setPropertyDocument("externalUri", propConverted_4);
    }
    //[END] serialize property externalUri

    //[START] serialize property phoneNumbers
    List<PersonPhoneNumber> property_5 = documentClassImpl.getPhoneNumbers();
    // A null list is left unset and comes back from fromGenericDocument as an empty list, so null
    // and empty are not told apart. An empty list is written as a zero-length array.
    if (property_5 != null) {
      GenericDocument[] propConverted_5 = new GenericDocument[property_5.size()];
      // The array is sized from size() before the loop, and idx_5 fills it in the list's iteration
      // order; three numbers fill slots 0, 1 and 2.
      int idx_5 = 0;
      for (PersonPhoneNumber elem : property_5) {
        GenericDocument propElemConverted_5 = GenericDocument.fromDocumentClass(elem);
        propConverted_5[idx_5++] = propElemConverted_5;
      }
      builder.setPropertyDocument("phoneNumbers", propConverted_5);
    }
    //[END] serialize property phoneNumbers

    //[START] serialize property emailAddresses
    List<PersonEmailAddress> property_6 = documentClassImpl.getEmailAddresses();
    if (property_6 != null) {
      GenericDocument[] propConverted_6 = new GenericDocument[property_6.size()];
      int idx_6 = 0;
      for (PersonEmailAddress elem : property_6) {
        GenericDocument propElemConverted_6 = GenericDocument.fromDocumentClass(elem);
        propConverted_6[idx_6++] = propElemConverted_6;
      }
      builder.setPropertyDocument("emailAddresses", propConverted_6);
    }
    //[END] serialize property emailAddresses

    GenericDocument genericDoc = builder.build();
    return genericDoc;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // The order follows the document properties declared in getSchema. Each entry is a class whose
    // schema type is named by one of the DocumentPropertyConfig entries.
    List<Class<?>> dependencyList = new ArrayList<>();
    dependencyList.add(com.google.android.appfunctions.schema.common.v1.types.Uri.class);
    dependencyList.add(PersonPhoneNumber.class);
    dependencyList.add(PersonEmailAddress.class);
    return dependencyList;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // displayName is the only required property, and the other three names are optional. With
    // tokenizer, indexing and joinable types of NONE, these strings are stored but cannot be
    // matched by search terms or used as join keys.
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("displayName")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("givenName")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("middleName")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("familyName")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build());
    // The second argument is the nested schema type name and must equal the SCHEMA_NAME of the Uri
    // mapping. Turning off nested indexing keeps the Uri's fields out of this type's search index.
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("externalUri", "com.google.android.appfunctions.schema.common.v1.types.Uri")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
    .setShouldIndexNestedProperties(false)
    .build());
    // Repeated cardinality allows any number of phone number documents, including none, which fits
    // the list handling in both conversions.
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("phoneNumbers", "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
    .setShouldIndexNestedProperties(false)
    .build());
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("emailAddresses", "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
    .setShouldIndexNestedProperties(false)
    .build());
    return builder.build();
  }
}
