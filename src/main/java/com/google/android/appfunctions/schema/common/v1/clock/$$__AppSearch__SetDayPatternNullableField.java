/*
 * Converts SetDayPatternNullableField objects to and from AppSearch GenericDocuments with one
 * optional nested DayPattern in the "value" property. The read and write paths match those of the
 * required variant: a single document is unwrapped through the mapping context or wrapped in a
 * one-element array. Only the declared cardinality differs. DayPattern is listed as the dependency
 * for the nested type.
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

public final class $$__AppSearch__SetDayPatternNullableField implements DocumentClassFactory<SetDayPatternNullableField> {
  /** The qualified schema name associated with the document class {@link SetDayPatternNullableField}. */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // Cardinality 2 is AppSearch's optional setting, so a stored document may omit "value". Nested
    // DayPattern properties are not indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "value", "com.google.android.appfunctions.schema.common.v1.clock.DayPattern")
        .setCardinality(2)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .build();
  }

  @Override
  @NonNull
  public SetDayPatternNullableField fromGenericDocument(
      @NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext context) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // A missing "value" stays null, which is how the absence of a pattern reaches the
    // SetDayPatternNullableField constructor.
    DayPattern value = null;
    final GenericDocument valueDocument = genericDoc.getPropertyDocument(
        "value");
    if (valueDocument != null) {
      value = (DayPattern) valueDocument.toDocumentClass(DayPattern.class,
          context);
    }
    SetDayPatternNullableField docClass = new SetDayPatternNullableField(namespace, id, value);
    return docClass;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull SetDayPatternNullableField dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(),
        dataClass.getId(),
        SCHEMA_NAME);
    DayPattern value = dataClass.getValue();
    // Skipping null here means a round trip of null gives an unset property, and reading it back
    // gives null again.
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
    // DayPattern is the only nested type referenced by "value".
    dependencies.add(DayPattern.class);
    return dependencies;
  }
}
