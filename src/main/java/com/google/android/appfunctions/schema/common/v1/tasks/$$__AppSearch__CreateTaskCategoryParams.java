/*
 * Maps CreateTaskCategoryParams to and from a GenericDocument with a required single-valued title
 * string and a repeated taskIds string list. Reading turns the stored string array into a list and
 * uses an empty list when the property is absent. Writing copies the list back into a string
 * array. No nested documents are involved, so there are no dependencies.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * App-Search Class extension for {@link
 * com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams}.
 */
public final class $$__AppSearch__CreateTaskCategoryParams implements
    DocumentClassFactory<CreateTaskCategoryParams> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams";

  @Override
  @NonNull
  public CreateTaskCategoryParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
    String title = null;
    // A missing or empty title gives null, and only the first value is used.
    if (titleCopy != null && titleCopy.length != 0) {
      title = titleCopy[0];
    }
    String[] taskIdsCopy = genericDoc.getPropertyStringArray("taskIds");
    // The default is an empty list, so taskIds is never null after reading, even when the property
    // was never written.
    List<String> taskIds = Collections.emptyList();
    if (taskIdsCopy != null) {
      // Arrays.asList wraps the array in a fixed-size list, so calling add or remove on the
      // resulting taskIds throws UnsupportedOperationException.
      taskIds = Arrays.asList(taskIdsCopy);
    }
    CreateTaskCategoryParams wrapper = new CreateTaskCategoryParams(namespace, id, title, taskIds);
    return wrapper;
  }

  /**
   * No nested conversion happens here, so this override declares no AppSearchException.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull CreateTaskCategoryParams dataClass) {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder builder = new GenericDocument.Builder<>(namespace, id,
        "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams");
    String title = dataClass.getTitle();
    if (title != null) {
      // A null title is skipped rather than written.
      builder.setPropertyString("title", title);
    }
    List<java.lang.String> taskIds = dataClass.getTaskIds();
    if (taskIds != null) {
      // toArray(new String[0]) returns a correctly sized array, e.g. a list of three ids becomes
      // three values of the one taskIds property.
      builder.setPropertyString("taskIds", taskIds.toArray(new String[0]));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The schema has no document properties, so no other classes need registering.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(
        "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams");
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("title")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    // REPEATED cardinality lets taskIds hold any number of values, which matches the list form.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("taskIds")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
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
