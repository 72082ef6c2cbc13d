/*
 * Converts SetUriField objects to and from AppSearch GenericDocuments and declares a schema whose
 * single required property "value" holds a nested Uri document. Reading takes the namespace, id
 * and nested document and lets Uri's factory rebuild the value through the mapping context.
 * Writing wraps the Uri with GenericDocument.fromDocumentClass. Uri is the one dependency because
 * the property names its schema type.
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

public final class $$__AppSearch__SetUriField implements DocumentClassFactory<SetUriField> {
  /**
   * Must equal the literal in getSchema, since documents built here carry this name.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetUriField";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetUriField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    Uri value;
    // A missing "value" yields null rather than an error, even though the schema declares the
    // property required.
    GenericDocument valueGenericDocument = genericDoc.getPropertyDocument("value");
    if (valueGenericDocument != null) {
      // The nested document goes through the mapping context so Uri's own conversion rebuilds the
      // string-holding object.
      value = valueGenericDocument.toDocumentClass(Uri.class, documentClassMappingContext);
    } else {
      value = null;
    }
    return new SetUriField(namespace, id, value);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetUriField document) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    Uri value = document.getValue();
    // A null Uri leaves "value" unset in the output.
    if (value != null) {
      builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(value));
    }
    return builder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> dependencies = new ArrayList<Class<?>>();
    dependencies.add(Uri.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Nested indexing is off, so the uri string inside value is stored but not searchable through
    // this type.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetUriField")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("value", "com.google.android.appfunctions.schema.common.v1.types.Uri")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
      .setShouldIndexNestedProperties(false)
      .build())
      .build();
  }
}
