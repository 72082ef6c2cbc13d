/*
 * Converts SetTimeOfDayField objects to and from AppSearch GenericDocuments and declares their
 * schema, which has a single required nested TimeOfDay under the property "value".
 * fromGenericDocument copies the namespace and id and hands the nested document to TimeOfDay's
 * conversion through the mapping context, and toGenericDocument reverses this with
 * GenericDocument.fromDocumentClass. getDependencyDocumentClasses names TimeOfDay because this
 * schema refers to TimeOfDay's schema type by name, so both must be registered together.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__SetTimeOfDayField implements DocumentClassFactory<SetTimeOfDayField> {
  /**
   * Documents built here are tagged with this constant, but getSchema repeats the same text as a
   * literal, so the two must be kept identical.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetTimeOfDayField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    TimeOfDay value;
    // If "value" is absent, the field comes back as null rather than raising an error, even though
    // the schema marks it required.
    GenericDocument valueGenericDocument = genericDoc.getPropertyDocument("value");
    if (valueGenericDocument != null) {
      // The mapping context lets the nested document be turned back into a TimeOfDay by that
      // type's own factory.
      value = valueGenericDocument.toDocumentClass(TimeOfDay.class, documentClassMappingContext);
    } else {
      value = null;
    }
    return new SetTimeOfDayField(namespace, id, value);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetTimeOfDayField document) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    TimeOfDay value = document.getValue();
    // A null value is skipped, so the property is left unset in the built document instead of
    // being stored as an empty entry.
    if (value != null) {
      builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(value));
    }
    return builder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> dependencies = new ArrayList<Class<?>>();
    dependencies.add(TimeOfDay.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // With nested indexing off, the hours, minutes and other fields inside value are stored but
    // not searchable through this type.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("value", "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setShouldIndexNestedProperties(false)
      .build())
      .build();
  }
}
