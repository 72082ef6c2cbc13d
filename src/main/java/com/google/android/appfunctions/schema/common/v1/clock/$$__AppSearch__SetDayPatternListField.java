/*
 * Converts SetDayPatternListField objects to and from AppSearch GenericDocuments whose "value"
 * property holds zero or more nested DayPattern documents. fromGenericDocument turns each stored
 * document into a DayPattern in array order. toGenericDocument turns each list item back into a
 * document in iteration order, so a round trip keeps the order of the elements. DayPattern is
 * listed as the one dependency for the nested type.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SetDayPatternListField implements DocumentClassFactory<SetDayPatternListField> {
  /** The qualified schema name associated with the document class {@link SetDayPatternListField}. */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // Cardinality 1 is AppSearch's repeated setting, which lets "value" hold any number of
    // DayPattern documents, none of them indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "value", "com.google.android.appfunctions.schema.common.v1.clock.DayPattern")
        .setCardinality(1)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .build();
  }

  @Override
  @NonNull
  public SetDayPatternListField fromGenericDocument(
      @NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext context) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Starts as the immutable empty list, so a document without "value" yields an empty list
    // rather than null.
    List<DayPattern> value = Collections.emptyList();
    final GenericDocument[] valueDocuments = genericDoc.getPropertyDocumentArray(
        "value");
    if (valueDocuments != null) {
      // The list is presized to the array and filled index by index. Three stored documents, for
      // example, become a three-element list with element 0 first.
      value = new ArrayList<DayPattern>(valueDocuments.length);
      for (int i = 0; i < valueDocuments.length; i++) {
        value.add((DayPattern) valueDocuments[i].toDocumentClass(DayPattern.class,
            context));
      }
    }
    SetDayPatternListField docClass = new SetDayPatternListField(namespace, id, value);
    return docClass;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull SetDayPatternListField dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(),
        dataClass.getId(),
        SCHEMA_NAME);
    List<DayPattern> value = dataClass.getValue();
    // A null list leaves "value" unset. An empty list still sets "value", to a zero-length array.
    if (value != null) {
      GenericDocument[] valueDocuments = new GenericDocument[value.size()];
      // The counter i advances once per item, so for a list of size n it fills slots 0 to n-1 of
      // the presized array exactly.
      int i = 0;
      for (DayPattern item : value) {
        valueDocuments[i] =
        GenericDocument.fromDocumentClass(item);
        ++i;
      }
      builder.setPropertyDocument("value", valueDocuments);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    List<Class<?>> dependencies = new ArrayList<>();
    // DayPattern is the only nested type that "value" refers to.
    dependencies.add(DayPattern.class);
    return dependencies;
  }
}
