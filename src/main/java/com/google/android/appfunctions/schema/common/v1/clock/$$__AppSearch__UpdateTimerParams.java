/*
 * Maps UpdateTimerParams objects to and from AppSearch GenericDocuments. timerId is a plain string
 * property. label, durationMs and timerState are each one optional nested wrapper document:
 * SetStringNullableField, SetLongField and SetStringField. fromGenericDocument converts each
 * present wrapper through the mapping context and leaves absent ones null. toGenericDocument
 * writes only the non-null ones as one-element arrays, so absence survives a round trip. The three
 * wrapper classes are reported as dependencies so their schemas accompany this one.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetLongField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__UpdateTimerParams implements DocumentClassFactory<UpdateTimerParams> {
  /** The qualified schema name associated with the document class {@link UpdateTimerParams}. */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // timerId is required (cardinality 3) with tokenizer, indexing and joinable type 0, meaning
    // none. Each wrapper is optional (cardinality 2) with nested indexing off.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("timerId")
        .setCardinality(3)
        .setTokenizerType(0)
        .setIndexingType(0)
        .setJoinableValueType(0)
        .build()
      )
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "label", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
        .setCardinality(2)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "durationMs", "com.google.android.appfunctions.schema.common.v1.types.SetLongField")
        .setCardinality(2)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "timerState", "com.google.android.appfunctions.schema.common.v1.types.SetStringField")
        .setCardinality(2)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .build();
  }

  @Override
  @NonNull
  public UpdateTimerParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext context) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String timerId = null;
    // Only the first string is used. A missing or empty array leaves timerId null.
    String[] timerIdCopy = genericDoc.getPropertyStringArray("timerId");
    if (timerIdCopy != null &&  timerIdCopy.length != 0) {
      timerId = timerIdCopy[0];
    }
    SetStringNullableField label = null;
    final GenericDocument labelDocument = genericDoc.getPropertyDocument(
        "label");
    if (labelDocument != null) {
      label = (SetStringNullableField) labelDocument.toDocumentClass(SetStringNullableField.class,
          context);
    }
    SetLongField durationMs = null;
    final GenericDocument durationMsDocument = genericDoc.getPropertyDocument(
        "durationMs");
    if (durationMsDocument != null) {
      durationMs = (SetLongField) durationMsDocument.toDocumentClass(SetLongField.class,
          context);
    }
    // timerState is declared as SetStringField, while label uses SetStringNullableField. Changing
    // either class here requires matching the type name in getSchema and the entry in the
    // dependency list.
    SetStringField timerState = null;
    final GenericDocument timerStateDocument = genericDoc.getPropertyDocument(
        "timerState");
    if (timerStateDocument != null) {
      timerState = (SetStringField) timerStateDocument.toDocumentClass(SetStringField.class,
          context);
    }
    // The arguments follow the UpdateTimerParams constructor order: timerId, label, durationMs,
    // timerState.
    UpdateTimerParams docClass = new UpdateTimerParams(namespace, id, timerId, label, durationMs, timerState);
    return docClass;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull UpdateTimerParams dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(),
        dataClass.getId(),
        SCHEMA_NAME);
    // A null timerId leaves the property unset, even though the schema marks it required.
    String timerId = dataClass.getTimerId();
    if (timerId != null) {
      builder.setPropertyString("timerId", timerId);
    }
    SetStringNullableField label = dataClass.getLabel();
    if (label != null) {
      builder.setPropertyDocument(
          "label",
          new GenericDocument[] { GenericDocument.fromDocumentClass(label) });
    }
    // Each wrapper is written only when it is non-null, as a one-element document array. For
    // example, a SetLongField for durationMs becomes one nested document under "durationMs".
    SetLongField durationMs = dataClass.getDurationMs();
    if (durationMs != null) {
      builder.setPropertyDocument(
          "durationMs",
          new GenericDocument[] { GenericDocument.fromDocumentClass(durationMs) });
    }
    SetStringField timerState = dataClass.getTimerState();
    if (timerState != null) {
      builder.setPropertyDocument(
          "timerState",
          new GenericDocument[] { GenericDocument.fromDocumentClass(timerState) });
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // Each nested property uses a distinct wrapper class, so there is one entry per property, in
    // the order the schema declares them.
    List<Class<?>> dependencies = new ArrayList<>();
    dependencies.add(SetStringNullableField.class);
    dependencies.add(SetLongField.class);
    dependencies.add(SetStringField.class);
    return dependencies;
  }
}
