/*
 * Converts SetUriNullableField objects to and from AppSearch GenericDocuments and declares a
 * schema with one optional nested Uri under "value". Conversion follows the same steps as the
 * required single-Uri variant. A missing nested document reads as null, and a null value is left
 * out when writing. Only the OPTIONAL cardinality in getSchema differs.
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

public final class $$__AppSearch__SetUriNullableField implements DocumentClassFactory<SetUriNullableField> {
  /**
   * Must match the literal used in getSchema, since documents built here carry this name.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetUriNullableField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    Uri value;
    // No "value" property gives null, which OPTIONAL cardinality allows, so null is a normal
    // outcome here.
    GenericDocument valueGenericDocument = genericDoc.getPropertyDocument("value");
    if (valueGenericDocument != null) {
      // Uri's factory, found through the mapping context, rebuilds the nested document.
      value = valueGenericDocument.toDocumentClass(Uri.class, documentClassMappingContext);
    } else {
      value = null;
    }
    return new SetUriNullableField(namespace, id, value);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetUriNullableField document) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    Uri value = document.getValue();
    // Leaving a null value unset makes it read back as null, so null survives a round trip.
    if (value != null) {
      builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(value));
    }
    return builder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Uri is listed so its schema is registered with this one, because "value" names it as its
    // type.
    List<Class<?>> dependencies = new ArrayList<Class<?>>();
    dependencies.add(Uri.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // OPTIONAL allows zero or one Uri. Nested fields are not indexed.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("value", "com.google.android.appfunctions.schema.common.v1.types.Uri")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
      .setShouldIndexNestedProperties(false)
      .build())
      .build();
  }
}
