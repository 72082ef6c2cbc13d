/*
 * Converts CreateTaskParams to and from an AppSearch GenericDocument and declares the schema those
 * documents use. The schema has eight properties: five strings, two booleans and a nested DateTime
 * document, of which only title is required. fromGenericDocument reads each property as an array
 * and keeps its first element or null. toGenericDocument mirrors that by writing only non-null
 * fields. DateTime goes through its own document mapping in both directions, so it is the single
 * dependency returned for schema registration.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * App-Search Class extension for {@link
 * com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams}.
 */
public final class $$__AppSearch__CreateTaskParams implements
    DocumentClassFactory<CreateTaskParams> {
  /**
   * Must match the literal in toGenericDocument and getSchema, or written documents would not fit
   * the declared schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams";

  /**
   * Every scalar property follows the same pattern: read the array, keep index 0, and leave null
   * when the array is null or empty.
   */
  @Override
  @NonNull
  public CreateTaskParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
    String title = null;
    if (titleCopy != null && titleCopy.length != 0) {
      // title is required in the schema, but this read still tolerates its absence and yields
      // null.
      title = titleCopy[0];
    }
    String[] descriptionCopy = genericDoc.getPropertyStringArray("description");
    String description = null;
    if (descriptionCopy != null && descriptionCopy.length != 0) {
      description = descriptionCopy[0];
    }
    boolean[] completedCopy = genericDoc.getPropertyBooleanArray("completed");
    Boolean completed = null;
    if (completedCopy != null && completedCopy.length != 0) {
      // Boxing into Boolean keeps three states: true, false and absent as null.
      completed = completedCopy[0];
    }
    GenericDocument dateTimeCopy = genericDoc.getPropertyDocument("dateTime");
    DateTime dateTime = null;
    if (dateTimeCopy != null) {
      // dateTime stays null when no nested document is stored; otherwise DateTime's mapping builds
      // it with the same context.
      dateTime = dateTimeCopy.toDocumentClass(DateTime.class, documentClassMappingContext);
    }
    boolean[] allDayCopy = genericDoc.getPropertyBooleanArray("allDay");
    Boolean allDay = null;
    if (allDayCopy != null && allDayCopy.length != 0) {
      // allDay uses the same boxing as completed, so a document without it gives null rather than
      // false.
      allDay = allDayCopy[0];
    }
    String[] recurrenceScheduleCopy = genericDoc.getPropertyStringArray("recurrenceSchedule");
    String recurrenceSchedule = null;
    if (recurrenceScheduleCopy != null && recurrenceScheduleCopy.length != 0) {
      // recurrenceSchedule is carried through as an opaque string, and nothing here parses it.
      recurrenceSchedule = recurrenceScheduleCopy[0];
    }
    String[] externalIdCopy = genericDoc.getPropertyStringArray("externalId");
    String externalId = null;
    if (externalIdCopy != null && externalIdCopy.length != 0) {
      externalId = externalIdCopy[0];
    }
    String[] taskCategoryIdCopy = genericDoc.getPropertyStringArray("taskCategoryId");
    String taskCategoryId = null;
    if (taskCategoryIdCopy != null && taskCategoryIdCopy.length != 0) {
      // taskCategoryId is read as a plain string id, not as a nested document.
      taskCategoryId = taskCategoryIdCopy[0];
    }
    // Five of the arguments are Strings in positions title, description, recurrenceSchedule,
    // externalId and taskCategoryId, so reordering them would still compile but put values in the
    // wrong fields.
    CreateTaskParams wrapper = new CreateTaskParams(namespace, id, title, description, completed, dateTime, allDay, recurrenceSchedule, externalId, taskCategoryId);
    return wrapper;
  }

  /**
   * Mirrors fromGenericDocument: each non-null field becomes one property value, and a null field
   * writes nothing, so it reads back as null.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull CreateTaskParams dataClass) throws
      AppSearchException {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder builder = new GenericDocument.Builder<>(namespace, id,
        "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams");
    String title = dataClass.getTitle();
    if (title != null) {
      builder.setPropertyString("title", title);
    }
    String description = dataClass.getDescription();
    if (description != null) {
      builder.setPropertyString("description", description);
    }
    Boolean completed = dataClass.getCompleted();
    if (completed != null) {
      // The Boolean is unboxed only after the null check above, so a null completed never reaches
      // setPropertyBoolean.
      builder.setPropertyBoolean("completed", completed);
    }
    com.google.android.appfunctions.schema.common.v1.types.DateTime dateTime = dataClass.getDateTime();
    if (dateTime != null) {
      // fromDocumentClass produces the nested DateTime document using that class's mapping.
      builder.setPropertyDocument("dateTime", GenericDocument.fromDocumentClass(dateTime));
    }
    Boolean allDay = dataClass.getAllDay();
    if (allDay != null) {
      builder.setPropertyBoolean("allDay", allDay);
    }
    String recurrenceSchedule = dataClass.getRecurrenceSchedule();
    if (recurrenceSchedule != null) {
      builder.setPropertyString("recurrenceSchedule", recurrenceSchedule);
    }
    String externalId = dataClass.getExternalId();
    if (externalId != null) {
      builder.setPropertyString("externalId", externalId);
    }
    String taskCategoryId = dataClass.getTaskCategoryId();
    if (taskCategoryId != null) {
      // Written as a plain string to match the string property declared in getSchema.
      builder.setPropertyString("taskCategoryId", taskCategoryId);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // DateTime is the only nested type, so it is the only dependency.
    List<Class<?>> dependencies = new ArrayList();
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.DateTime.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(
        "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams");
    // The only required property; like every string here it is stored untokenized and unindexed.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("title")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("description")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    // Boolean properties take only cardinality and have no indexing settings in this builder
    // chain.
    builder.addProperty(
        new AppSearchSchema.BooleanPropertyConfig.Builder("completed")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
          .build()
    );
    // Names DateTime by its schema type string, which must equal DateTime's schema name; inner
    // fields are not indexed.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("dateTime",
            "com.google.android.appfunctions.schema.common.v1.types.DateTime")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
          .build()
    );
    builder.addProperty(
        new AppSearchSchema.BooleanPropertyConfig.Builder("allDay")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
          .build()
    );
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("recurrenceSchedule")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("externalId")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    // Declared optional and unindexed, like externalId above.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("taskCategoryId")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    return builder.build();
  }

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
