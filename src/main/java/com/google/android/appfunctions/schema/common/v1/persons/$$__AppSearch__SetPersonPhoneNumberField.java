/*
 * Converts SetPersonPhoneNumberField to and from the AppSearch GenericDocument form, and supplies
 * its schema. The single nested "value" property holds a PersonPhoneNumber, which getSchema marks
 * as required. The two conversion methods mirror each other, and getDependencyDocumentClasses
 * names PersonPhoneNumber as the nested class.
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
 * Document class factory for {@link com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField}.
 */
public final class $$__AppSearch__SetPersonPhoneNumberField implements DocumentClassFactory<SetPersonPhoneNumberField> {
  /**
   * Repeated as a literal in toGenericDocument and getSchema, so all three must change together.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField";

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetPersonPhoneNumberField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Remains null if the document lacks "value"; otherwise it is converted with the caller's
    // mapping context.
    PersonPhoneNumber value = null;
    GenericDocument value__asDocument = genericDoc.getPropertyDocument("value");
    if (value__asDocument != null) {
      value = value__asDocument.toDocumentClass(PersonPhoneNumber.class, mappingContext);
    }

    SetPersonPhoneNumberField documentInstance = new SetPersonPhoneNumberField(namespace, id, value);
    return documentInstance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetPersonPhoneNumberField documentInstance)
      throws AppSearchException {
    GenericDocument.Builder builder_ = new GenericDocument.Builder(documentInstance.getNamespace(), documentInstance.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField");
    PersonPhoneNumber value = documentInstance.getValue();
    // A null value is simply omitted, so the resulting document has no "value" property and reads
    // back as null.
    if (value != null) {
      builder_.setPropertyDocument("value",GenericDocument.fromDocumentClass(value));
    }
    return builder_.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // A new list each call, holding the one nested class used by "value".
    List<Class<?>> dependencies__ = new ArrayList<>();
    dependencies__.add(PersonPhoneNumber.class);
    return dependencies__;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // The nested schema type is referenced by name and must match PersonPhoneNumber's schema name;
    // its properties are not indexed within this type.
    AppSearchSchema schema = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField")

        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("value","com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setShouldIndexNestedProperties(false)
                .build())
        .build();
    return schema;
  }
}
