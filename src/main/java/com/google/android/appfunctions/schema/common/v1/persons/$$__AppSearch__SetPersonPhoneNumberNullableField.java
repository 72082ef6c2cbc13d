/*
 * Converts SetPersonPhoneNumberNullableField to and from a GenericDocument with one optional
 * nested "value" property holding a PersonPhoneNumber. The conversion methods mirror each other,
 * so a null value and an absent property correspond. The schema and dependency list describe that
 * same property and its nested class.
 */
package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

/**
 * Document class factory for {@link com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField}.
 */
public final class $$__AppSearch__SetPersonPhoneNumberNullableField implements DocumentClassFactory<SetPersonPhoneNumberNullableField> {
  /**
   * Repeated as a literal in toGenericDocument and getSchema; the three must stay equal.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField";

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetPersonPhoneNumberNullableField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Null when "value" is absent; otherwise it is converted with the mapping context passed in.
    PersonPhoneNumber value = null;
    GenericDocument value__asDocument = genericDoc.getPropertyDocument("value");
    if (value__asDocument != null) {
      value = value__asDocument.toDocumentClass(PersonPhoneNumber.class, mappingContext);
    }

    SetPersonPhoneNumberNullableField documentInstance = new SetPersonPhoneNumberNullableField(namespace, id, value);
    return documentInstance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(
      @NonNull SetPersonPhoneNumberNullableField documentInstance) throws AppSearchException {
    GenericDocument.Builder builder_ = new GenericDocument.Builder(documentInstance.getNamespace(), documentInstance.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField");
    PersonPhoneNumber value = documentInstance.getValue();
    // Omitting a null value leaves the property out, which the OPTIONAL cardinality in getSchema
    // permits.
    if (value != null) {
      builder_.setPropertyDocument("value",GenericDocument.fromDocumentClass(value));
    }
    return builder_.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // A fresh list per call naming PersonPhoneNumber, the class behind the nested "value" type.
    List<Class<?>> dependencies__ = new ArrayList<>();
    dependencies__.add(PersonPhoneNumber.class);
    return dependencies__;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Differs from the required variant only in OPTIONAL cardinality; the nested type name must
    // match PersonPhoneNumber's schema name.
    AppSearchSchema schema = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField")

        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("value","com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setShouldIndexNestedProperties(false)
                .build())
        .build();
    return schema;
  }
}
