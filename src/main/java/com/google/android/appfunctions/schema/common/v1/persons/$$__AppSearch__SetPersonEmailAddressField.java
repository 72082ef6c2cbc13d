/*
 * Converts SetPersonEmailAddressField to and from the AppSearch GenericDocument form, and
 * describes the schema that form follows. fromGenericDocument and toGenericDocument mirror each
 * other over one nested document property, "value", which holds a PersonEmailAddress. getSchema
 * declares that property as required. getDependencyDocumentClasses names PersonEmailAddress, the
 * class whose schema type the property refers to.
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
 * Document class factory for {@link com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField}.
 */
public final class $$__AppSearch__SetPersonEmailAddressField implements DocumentClassFactory<SetPersonEmailAddressField> {
  /**
   * Schema type name; the same string literal is repeated in toGenericDocument and getSchema, so
   * all three must change together or documents and schema will disagree.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField";

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetPersonEmailAddressField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Stays null when the document carries no "value" property. Otherwise the nested document is
    // converted with the caller's mapping context, so nested lookups share that context.
    PersonEmailAddress value = null;
    GenericDocument value__asDocument = genericDoc.getPropertyDocument("value");
    if (value__asDocument != null) {
      value = value__asDocument.toDocumentClass(PersonEmailAddress.class, mappingContext);
    }

    SetPersonEmailAddressField documentInstance = new SetPersonEmailAddressField(namespace, id, value);
    return documentInstance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetPersonEmailAddressField documentInstance) throws
      AppSearchException {
    GenericDocument.Builder builder_ = new GenericDocument.Builder(documentInstance.getNamespace(), documentInstance.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField");
    PersonEmailAddress value = documentInstance.getValue();
    // Only a non-null value is written, so a null value gives a document with no "value" property,
    // which fromGenericDocument turns back into null.
    if (value != null) {
      builder_.setPropertyDocument("value",GenericDocument.fromDocumentClass(value));
    }
    return builder_.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // A fresh list is built on each call, holding the single nested class used by "value".
    List<Class<?>> dependencies__ = new ArrayList<>();
    dependencies__.add(PersonEmailAddress.class);
    return dependencies__;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // The nested type is given by name and must equal the schema name of PersonEmailAddress; its
    // own properties are not indexed as part of this type.
    AppSearchSchema schema = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField")

        .addProperty(
            new AppSearchSchema.DocumentPropertyConfig.Builder("value","com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress")
                .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                .setShouldIndexNestedProperties(false)
                .build())
        .build();
    return schema;
  }
}
