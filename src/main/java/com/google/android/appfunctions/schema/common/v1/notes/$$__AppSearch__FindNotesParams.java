/*
 * Converts FindNotesParams objects to and from AppSearch GenericDocuments and supplies the schema
 * those documents follow. toGenericDocument writes query, the two DateTime values as nested
 * documents, and maxCount. fromGenericDocument reads the same property keys back, so the keys in
 * both methods and in getSchema must stay identical. Nested DateTime values are converted through
 * DateTime's own mapping in both directions, which is why getDependencyDocumentClasses reports
 * that class.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__FindNotesParams implements DocumentClassFactory<FindNotesParams> {

  /**
   * Every document built in toGenericDocument is tagged with this type name, and getSchema and
   * getSchemaName return it too, so stored documents and the schema describing them always carry
   * the same name.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams";

  @Override
  @NonNull
  public FindNotesParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String idUnwrapped_ = genericDoc.getId();
    // Only the first string is kept; a missing property or an empty array leaves query null, which
    // mirrors toGenericDocument leaving a null query out.
    String queryUnwrappedArr[] = genericDoc.getPropertyStringArray("query");
    String queryUnwrapped__ = null;
    if (queryUnwrappedArr != null && queryUnwrappedArr.length != 0) {
      queryUnwrapped__ = queryUnwrappedArr[0];
    }
    GenericDocument startDate_cast_ = genericDoc.getPropertyDocument("startDate");
    DateTime startDateUnwrapped_ = null;
    // A missing startDate stays null; a present one is rebuilt as a DateTime using the same
    // mapping context as the outer document.
    if (startDate_cast_ != null) {
      startDateUnwrapped_ = startDate_cast_.toDocumentClass(DateTime.class,
          documentClassMappingContext);
    }
    GenericDocument endDate_cast_ = genericDoc.getPropertyDocument("endDate");
    DateTime endDateUnwrapped_ = null;
    if (endDate_cast_ != null) {
      endDateUnwrapped_ = endDate_cast_.toDocumentClass(DateTime.class,
          documentClassMappingContext);
    }
    // getPropertyLong yields 0 when maxCount is absent, and the int cast keeps only the low 32
    // bits, so a stored 4294967301 (2^32 + 5) reads back as 5.
    int maxCountUnwrapped__ = (int)genericDoc.getPropertyLong("maxCount");
    FindNotesParams javaDoc = new FindNotesParams(namespace, idUnwrapped_, queryUnwrapped__, 
        startDateUnwrapped_, endDateUnwrapped_, maxCountUnwrapped__);
    return javaDoc;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindNotesParams dataClass) throws AppSearchException {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
    String queryConv_ = dataClass.getQuery();
    // A null query is skipped rather than stored, so the property is absent and
    // fromGenericDocument turns it back into null.
    if (queryConv_ != null) {
      builder.setPropertyString("query", queryConv_);
    }
    DateTime startDateConv_ = dataClass.getStartDate();
    if (startDateConv_ != null) {
      builder.setPropertyDocument("startDate",
          GenericDocument.fromDocumentClass(startDateConv_));
    }
    DateTime endDateConv_ = dataClass.getEndDate();
    if (endDateConv_ != null) {
      builder.setPropertyDocument("endDate",
          GenericDocument.fromDocumentClass(endDateConv_));
    }
    // maxCount is written unconditionally, matching its required cardinality in the schema below.
    builder.setPropertyLong("maxCount", dataClass.getMaxCount());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // DateTime is listed because startDate and endDate refer to that schema type by name, so it
    // has to be set up together with this one.
    List<Class<?>> deps = new ArrayList<>();
    deps.add(DateTime.class);
    return deps;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // Indexing is off for every property, and the nested DateTime documents do not index their own
    // properties, so none of these values can be matched through the search index.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("startDate", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("endDate", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
