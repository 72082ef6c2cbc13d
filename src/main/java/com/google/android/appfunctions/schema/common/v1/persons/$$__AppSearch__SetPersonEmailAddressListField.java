/*
 * Converts SetPersonEmailAddressListField to and from a GenericDocument whose repeated "value"
 * property holds PersonEmailAddress documents, and declares that schema. Reading turns the nested
 * document array into a list in the same order, and writing turns the list back into an array.
 * getDependencyDocumentClasses names PersonEmailAddress as the nested class.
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
 * Document class factory for {@link com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField}.
 */
public final class $$__AppSearch__SetPersonEmailAddressListField implements DocumentClassFactory<SetPersonEmailAddressListField> {
  /**
   * Repeated as a literal in toGenericDocument and getSchema; keep all three identical.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField";

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetPersonEmailAddressListField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // An empty immutable list is the default, so a document without "value" yields an empty list
    // rather than null.
    List<PersonEmailAddress> value = Collections.emptyList();
    GenericDocument[] value__asDocumentArray = genericDoc.getPropertyDocumentArray("value");
    if (value__asDocumentArray != null) {
      // The list is sized to the array and filled in index order. For example, two nested
      // documents give a two-element list, each converted with the caller's mapping context.
      value = new ArrayList<>(value__asDocumentArray .length);
      for (int i = 0; i < value__asDocumentArray .length; i++) {
        value.add(value__asDocumentArray [i].toDocumentClass(PersonEmailAddress.class, mappingContext));
      }
    }

    SetPersonEmailAddressListField documentInstance = new SetPersonEmailAddressListField(namespace, id, value);
    return documentInstance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetPersonEmailAddressListField documentInstance)
      throws AppSearchException {
    GenericDocument.Builder builder_ = new GenericDocument.Builder(documentInstance.getNamespace(), documentInstance.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField");
    List<PersonEmailAddress> value = documentInstance.getValue();
    if (value != null) {
      // Holds exactly value.size() slots, filled in iteration order. An empty list passes a
      // zero-length array, while a null list writes no property at all and therefore reads back as
      // an empty list, not null.
      GenericDocument[] value__copy = new GenericDocument[value.size()];
      int i__array = 0;
      for (PersonEmailAddress c__ : value) {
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
    // Returns a new list on each call with the one nested class used by "value".
    List<Class<?>> dependencies__ = new ArrayList<>();
    dependencies__.add(PersonEmailAddress.class);
    return dependencies__;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // REPEATED cardinality lets "value" hold any number of PersonEmailAddress documents, matching
    // the list form; the nested properties are not indexed as part of this type.
    AppSearchSchema schema = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField")

        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("value","com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                .setShouldIndexNestedProperties(false)
                .build())
        .build();
    return schema;
  }
}
