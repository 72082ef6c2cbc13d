/*
 * Converts SetUriListField objects to and from AppSearch GenericDocuments and declares a schema
 * with one repeated nested Uri property named "value". On read, each stored nested document is
 * converted in order into a Uri through the mapping context. On write, each list element becomes a
 * nested document via GenericDocument.fromDocumentClass. Uri is the only dependency because the
 * property refers to its schema type by name.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetUriListField implements DocumentClassFactory<SetUriListField> {
  /**
   * Kept equal to the literal in getSchema, since built documents are tagged with this constant.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetUriListField";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetUriListField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    List<Uri> value;
    GenericDocument[] valueArrayGenericDocument = genericDoc.getPropertyDocumentArray("value");
    // If the property is missing, Collections.emptyList() is returned, so the result is never null
    // but is immutable.
    if (valueArrayGenericDocument != null) {
      // Presized to the stored count. Stored document i becomes list element i.
      value = new ArrayList<Uri>(valueArrayGenericDocument.length);
      for (int i = 0; i < valueArrayGenericDocument.length; i++) {
        value.add(valueArrayGenericDocument[i].toDocumentClass(Uri.class, documentClassMappingContext));
      }
    } else {
      value = Collections.emptyList();
    }
    return new SetUriListField(namespace, id, value);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetUriListField document) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    List<Uri> value = document.getValue();
    // A null list writes no property, which reads back as an empty list, so null and empty become
    // the same after a round trip.
    if (value != null) {
      // The counter walks the array in list order: two Uri values land at indexes 0 and 1.
      GenericDocument[] valueArray = new GenericDocument[value.size()];
      int counter = 0;
      for (Uri valueElement : value) {
        valueArray[counter] = GenericDocument.fromDocumentClass(valueElement);
        counter++;
      }
      builder.setPropertyDocument("value", valueArray);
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
    // REPEATED allows any number of Uri documents, including zero. Nested fields are not indexed.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetUriListField")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("value", "com.google.android.appfunctions.schema.common.v1.types.Uri")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
      .setShouldIndexNestedProperties(false)
      .build())
      .build();
  }
}
