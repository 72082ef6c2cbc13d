/*
 * Converts SetTimeOfDayNullableField objects to and from AppSearch GenericDocuments and declares a
 * schema with one optional nested TimeOfDay under "value". The conversion steps are the same as
 * for the required single-value variant. fromGenericDocument maps a missing nested document to
 * null, and toGenericDocument leaves the property out when the value is null. Only the OPTIONAL
 * cardinality in getSchema sets this type apart.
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

public final class $$__AppSearch__SetTimeOfDayNullableField implements DocumentClassFactory<SetTimeOfDayNullableField> {
  /**
   * Built documents are tagged with this constant while getSchema uses a literal, so the two
   * strings must match.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayNullableField";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetTimeOfDayNullableField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    TimeOfDay value;
    // An absent "value" gives null, which the OPTIONAL cardinality allows, so a null here is an
    // expected state rather than damaged data.
    GenericDocument valueGenericDocument = genericDoc.getPropertyDocument("value");
    if (valueGenericDocument != null) {
      // The nested document is converted by TimeOfDay's factory, reached through the mapping
      // context.
      value = valueGenericDocument.toDocumentClass(TimeOfDay.class, documentClassMappingContext);
    } else {
      value = null;
    }
    return new SetTimeOfDayNullableField(namespace, id, value);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetTimeOfDayNullableField document) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    TimeOfDay value = document.getValue();
    // Skipping null keeps the property absent, and reading treats that as null again, so null
    // survives a round trip.
    if (value != null) {
      builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(value));
    }
    return builder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // TimeOfDay is listed so its schema is registered together with this one, because "value"
    // refers to it by type name.
    List<Class<?>> dependencies = new ArrayList<Class<?>>();
    dependencies.add(TimeOfDay.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // OPTIONAL permits zero or one TimeOfDay. Nested fields are not indexed.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayNullableField")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("value", "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .setShouldIndexNestedProperties(false)
      .build())
      .build();
  }
}
