/*
 * Converts SetTimeOfDayListField objects to and from AppSearch GenericDocuments and declares a
 * schema with one repeated nested TimeOfDay property named "value". Reading turns each stored
 * nested document into a TimeOfDay, in stored order, through the mapping context. Writing turns
 * each list element into a nested document with GenericDocument.fromDocumentClass. TimeOfDay is
 * returned as the only dependency because the "value" property names its schema type.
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

public final class $$__AppSearch__SetTimeOfDayListField implements DocumentClassFactory<SetTimeOfDayListField> {
  /**
   * Must stay equal to the literal in getSchema, since built documents carry this name while the
   * schema is declared from the literal.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @NonNull
  @Override
  public SetTimeOfDayListField fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    List<TimeOfDay> value;
    GenericDocument[] valueArrayGenericDocument = genericDoc.getPropertyDocumentArray("value");
    // An absent property yields Collections.emptyList(), which is immutable, so callers get an
    // empty list, never null, and cannot add to it.
    if (valueArrayGenericDocument != null) {
      // Presized to the stored count. Element i of the result comes from stored document i, so
      // order survives a round trip.
      value = new ArrayList<TimeOfDay>(valueArrayGenericDocument.length);
      for (int i = 0; i < valueArrayGenericDocument.length; i++) {
        value.add(valueArrayGenericDocument[i].toDocumentClass(TimeOfDay.class, documentClassMappingContext));
      }
    } else {
      value = Collections.emptyList();
    }
    return new SetTimeOfDayListField(namespace, id, value);
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SetTimeOfDayListField document) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(document.getNamespace(), document.getId(), SCHEMA_NAME);
    List<TimeOfDay> value = document.getValue();
    // A null list leaves the property unset, and on reading that becomes an empty list, so null
    // and empty are not told apart after a round trip.
    if (value != null) {
      // The counter fills the array in iteration order: a list of three TimeOfDay values becomes
      // nested documents at indexes 0, 1 and 2.
      GenericDocument[] valueArray = new GenericDocument[value.size()];
      int counter = 0;
      for (TimeOfDay valueElement : value) {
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
    dependencies.add(TimeOfDay.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // REPEATED lets "value" hold any number of TimeOfDay documents, including none.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig
      .Builder("value", "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay")
      .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
      .setShouldIndexNestedProperties(false)
      .build())
      .build();
  }
}
