/*
 * Converts SetDayPatternField objects to and from AppSearch GenericDocuments whose only property,
 * "value", holds one nested DayPattern document. getSchema declares that property.
 * toGenericDocument wraps the DayPattern into a one-element document array, and
 * fromGenericDocument unwraps it through the mapping context. getDependencyDocumentClasses names
 * DayPattern so its schema is known alongside this one.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__SetDayPatternField implements DocumentClassFactory<SetDayPatternField> {
  /** The qualified schema name associated with the document class {@link SetDayPatternField}. */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // Cardinality 3 is AppSearch's required setting, and nested DayPattern properties are not
    // indexed, so they cannot be matched through this document.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "value", "com.google.android.appfunctions.schema.common.v1.clock.DayPattern")
        .setCardinality(3)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .build();
  }

  @Override
  @NonNull
  public SetDayPatternField fromGenericDocument(
      @NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext context) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Stays null when the stored document has no "value" property, and that null is passed
    // straight to the constructor.
    DayPattern value = null;
    final GenericDocument valueDocument = genericDoc.getPropertyDocument(
        "value");
    if (valueDocument != null) {
      value = (DayPattern) valueDocument.toDocumentClass(DayPattern.class,
          context);
    }
    SetDayPatternField docClass = new SetDayPatternField(namespace, id, value);
    return docClass;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull SetDayPatternField dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(),
        dataClass.getId(),
        SCHEMA_NAME);
    DayPattern value = dataClass.getValue();
    // A null value leaves "value" unset. Otherwise the single document goes in as a one-element
    // array, because setPropertyDocument takes an array.
    if (value != null) {
      builder.setPropertyDocument(
          "value",
          new GenericDocument[] { GenericDocument.fromDocumentClass(value) });
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    List<Class<?>> dependencies = new ArrayList<>();
    // Returned as a new mutable list on each call, holding DayPattern as the one type that "value"
    // refers to.
    dependencies.add(DayPattern.class);
    return dependencies;
  }
}
