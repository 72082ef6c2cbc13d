/*
 * Maps Person objects to and from AppSearch GenericDocuments and declares the Person schema, which
 * has the same seven properties as the CreatePersonParams mapping. The properties are four name
 * strings, an optional nested Uri, and repeated phone number and email address documents. Reading
 * takes the first value of each string property and converts nested documents through the caller's
 * DocumentClassMappingContext. Writing skips null fields and turns each nested object into its own
 * child document. getDependencyDocumentClasses names the three nested classes so their schemas can
 * be set up together with this one.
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

public final class $$__AppSearch__Person implements DocumentClassFactory<Person> {
  /**
   * This name is stamped on every document built here and used as the schema type. A document
   * under any other name will not be treated as a Person by this schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.Person";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public Person fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    // Identity fields pass straight through, so a stored Person keeps its namespace and id when
    // read back.
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    //[START] deserialize property displayName
    String property_0;
    // Any values after the first are discarded, so ["Sam", "Sammy"] gives "Sam". An absent or
    // zero-length array gives null.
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
    // The nested Uri is read with the same mapping context as the Person, and a missing property
    // leaves the field null.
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
    // A missing array gives an empty immutable list rather than null. Calling code can loop over
    // it safely but cannot add to it.
    if (propRaw_5 == null) {
      property_5 = Collections.emptyList();
    } else {
      // The list is presized to the array length. Order is kept, and a failed element conversion
      // throws AppSearchException instead of returning a partial Person.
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

    Person documentClassImpl = new Person(namespace, id, property_0, property_1, property_2, property_3, property_4, property_5, property_6);
    return documentClassImpl;
  }

  @Override
  @SuppressWarnings({"deprecation", "unchecked"})
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Person documentClassImpl) throws AppSearchException {
    // SCHEMA_NAME rather than anything on the object sets the document type, which ties the output
    // to getSchema.
    GenericDocument.Builder builder = new GenericDocument.Builder<>(documentClassImpl.getNamespace(), documentClassImpl.getId(), SCHEMA_NAME);

    //[START] serialize property displayName
    String property_0 = documentClassImpl.getDisplayName();
    // Null strings are not stored. They come back as null from fromGenericDocument, so optional
    // names round-trip.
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
      // The Uri becomes a child document through its own class mapping.
      GenericDocument propConverted_4 = GenericDocument.fromDocumentClass(property_4);
      builder.setPropertyDocument("externalUri", propConverted_4);
    }
    //[END] serialize property externalUri

    //[START] serialize property phoneNumbers
    List<PersonPhoneNumber> property_5 = documentClassImpl.getPhoneNumbers();
    // Skipping a null list means it reads back as an empty list, not null. An empty list is stored
    // as a zero-length array.
    if (property_5 != null) {
      GenericDocument[] propConverted_5 = new GenericDocument[property_5.size()];
      // idx_5 counts up as the loop runs, so element k of the list lands in slot k; two numbers
      // fill slots 0 and 1.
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
    // Each class here is named as a nested type by a DocumentPropertyConfig in getSchema, listed
    // in the same order.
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
    // Only displayName is required. None of the strings is tokenized, indexed or joinable, so they
    // are kept for retrieval and are not searchable by term.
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
    // The nested type name must match the Uri mapping's SCHEMA_NAME. Nested properties are not
    // indexed under Person.
    builder.addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("externalUri", "com.google.android.appfunctions.schema.common.v1.types.Uri")
    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
    .setShouldIndexNestedProperties(false)
    .build());
    // Repeated cardinality permits zero or more entries, which matches the list handling on both
    // sides. The type name equals the SCHEMA_NAME of the PersonPhoneNumber mapping.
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
