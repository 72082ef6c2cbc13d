package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__UpdateAlarmParams implements DocumentClassFactory<UpdateAlarmParams> {
  /** The qualified schema name associated with the document class {@link UpdateAlarmParams}. */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // alarmId is required (cardinality 3) with tokenizer, indexing and joinable type 0, meaning
    // none. The four wrappers are optional (cardinality 2), and their nested properties are not
    // indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("alarmId")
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
        "time", "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField")
        .setCardinality(2)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "alarmStatus", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
        .setCardinality(2)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(
        "dayPattern", "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField")
        .setCardinality(2)
        .setShouldIndexNestedProperties(false)
        .build()
      )
      .build();
  }

  @Override
  @NonNull
  public UpdateAlarmParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext context) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Only the first string is kept. alarmId stays null when the array is missing or empty.
    String alarmId = null;
    String[] alarmIdCopy = genericDoc.getPropertyStringArray("alarmId");
    if (alarmIdCopy != null &&  alarmIdCopy.length != 0) {
      alarmId = alarmIdCopy[0];
    }
    // getPropertyDocument returns the first nested document or null. Only a non-null document is
    // converted, using the same mapping context passed in by the caller.
    SetStringNullableField label = null;
    final GenericDocument labelDocument = genericDoc.getPropertyDocument(
        "label");
    if (labelDocument != null) {
      label = (SetStringNullableField) labelDocument.toDocumentClass(SetStringNullableField.class,
          context);
    }
    SetTimeOfDayField time = null;
    final GenericDocument timeDocument = genericDoc.getPropertyDocument(
        "time");
    if (timeDocument != null) {
      time = (SetTimeOfDayField) timeDocument.toDocumentClass(SetTimeOfDayField.class,
          context);
    }
    // alarmStatus uses the same wrapper class as label, so the two differ only by property name.
    // Swapping the property strings would silently exchange the two fields.
    SetStringNullableField alarmStatus = null;
    final GenericDocument alarmStatusDocument = genericDoc.getPropertyDocument(
        "alarmStatus");
    if (alarmStatusDocument != null) {
      alarmStatus = (SetStringNullableField) alarmStatusDocument.toDocumentClass(SetStringNullableField.class,
          context);
    }
    SetDayPatternNullableField dayPattern = null;
    final GenericDocument dayPatternDocument = genericDoc.getPropertyDocument(
        "dayPattern");
    if (dayPatternDocument != null) {
      dayPattern = (SetDayPatternNullableField) dayPatternDocument.toDocumentClass(SetDayPatternNullableField.class,
          context);
    }
    // The arguments follow the constructor's order. label and alarmStatus share a type, so a swap
    // between them would still compile.
    UpdateAlarmParams docClass = new UpdateAlarmParams(namespace, id, alarmId, label, time, alarmStatus, dayPattern);
    return docClass;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull UpdateAlarmParams dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(),
        dataClass.getId(),
        SCHEMA_NAME);
    // alarmId is written only when it is non-null, as a single string value.
    String alarmId = dataClass.getAlarmId();
    if (alarmId != null) {
      builder.setPropertyString("alarmId", alarmId);
    }
    // Each non-null wrapper becomes a one-element document array. A null wrapper leaves its
    // property unset, so it reads back as null.
    SetStringNullableField label = dataClass.getLabel();
    if (label != null) {
      builder.setPropertyDocument(
          "label",
          new GenericDocument[] { GenericDocument.fromDocumentClass(label) });
    }
    SetTimeOfDayField time = dataClass.getTime();
    if (time != null) {
      builder.setPropertyDocument(
          "time",
          new GenericDocument[] { GenericDocument.fromDocumentClass(time) });
    }
    SetStringNullableField alarmStatus = dataClass.getAlarmStatus();
    if (alarmStatus != null) {
      builder.setPropertyDocument(
          "alarmStatus",
          new GenericDocument[] { GenericDocument.fromDocumentClass(alarmStatus) });
    }
    SetDayPatternNullableField dayPattern = dataClass.getDayPattern();
    if (dayPattern != null) {
      builder.setPropertyDocument(
          "dayPattern",
          new GenericDocument[] { GenericDocument.fromDocumentClass(dayPattern) });
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // There are three entries for four nested properties, because label and alarmStatus both use
    // SetStringNullableField. A new list is returned on each call.
    List<Class<?>> dependencies = new ArrayList<>();
    dependencies.add(SetStringNullableField.class);
    dependencies.add(SetTimeOfDayField.class);
    dependencies.add(SetDayPatternNullableField.class);
    return dependencies;
  }
}
