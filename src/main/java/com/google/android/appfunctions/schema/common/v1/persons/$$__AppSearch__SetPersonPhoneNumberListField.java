/*
 * Converts SetPersonPhoneNumberListField to and from a GenericDocument whose repeated "value"
 * property holds PersonPhoneNumber documents, and declares that schema. Reading maps the nested
 * document array to a list in index order, and writing maps the list back to an array in iteration
 * order. getDependencyDocumentClasses names PersonPhoneNumber as the nested class.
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

/**
 * Document class factory for {@link com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField}.
 */
public final class $$__AppSearch__SetPersonPhoneNumberListField implements DocumentClassFactory<SetPersonPhoneNumberListField> {
  /**
   * Repeated as a literal in toGenericDocument and getSchema; keep all three identical.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField";

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetPersonPhoneNumberListField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Defaults to an empty immutable list, so a missing "value" property yields an empty list
    // rather than null.
    List<PersonPhoneNumber> value = Collections.emptyList();
    GenericDocument[] value__asDocumentArray = genericDoc.getPropertyDocumentArray("value");
    if (value__asDocumentArray != null) {
      // Sized to the array and filled in order. For example, three nested documents become a
      // three-element list, each converted with the caller's mapping context.
      value = new ArrayList<>(value__asDocumentArray .length);
      for (int i = 0; i < value__asDocumentArray .length; i++) {
        value.add(value__asDocumentArray [i].toDocumentClass(PersonPhoneNumber.class, mappingContext));
      }
    }

    SetPersonPhoneNumberListField documentInstance = new SetPersonPhoneNumberListField(namespace, id, value);
    return documentInstance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetPersonPhoneNumberListField documentInstance)
      throws AppSearchException {
    GenericDocument.Builder builder_ = new GenericDocument.Builder(documentInstance.getNamespace(), documentInstance.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField");
    List<PersonPhoneNumber> value = documentInstance.getValue();
    if (value != null) {
      // Exactly value.size() slots, filled while iterating. An empty list writes a zero-length
      // array, while a null list writes nothing and reads back as an empty list.
      GenericDocument[] value__copy = new GenericDocument[value.size()];
      int i__array = 0;
      for (PersonPhoneNumber c__ : value) {
        value__copy[i__array] = GenericDocument.fromDocumentClass(c__);
        i__array++;
      }
      builder_.setPropertyDocument("value",value__copy);
    }
    return builder_.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // A new list each call naming the nested class used by "value".
    List<Class<?>> dependencies__ = new ArrayList<>();
    dependencies__.add(PersonPhoneNumber.class);
    return dependencies__;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // REPEATED cardinality lets "value" hold any number of PersonPhoneNumber documents; nested
    // properties are not indexed as part of this type.
    AppSearchSchema schema = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField")

        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("value","com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                .setShouldIndexNestedProperties(false)
                .build())
        .build();
    return schema;
  }
}
