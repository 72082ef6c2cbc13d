/*
 * Converts FindMediaItemsParams, a set of media search filters, between its typed form and a
 * GenericDocument, and declares its schema. The two DateTime bounds are stored as nested
 * documents; query, location and albumId are strings, starred is a boolean and maxCount is a long.
 * Every property except maxCount is optional. The two conversion methods visit the properties in
 * the same order and under the same names, and a null on the typed side corresponds to an absent
 * property in the document. getDependencyDocumentClasses names DateTime because both time bounds
 * hold it.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__FindMediaItemsParams implements DocumentClassFactory<FindMediaItemsParams> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams";

  @Override
  @NonNull
  public FindMediaItemsParams fromGenericDocument(@NonNull final GenericDocument doc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = doc.getNamespace();
    String id = doc.getId();
    // Each time bound is read independently, so a document may carry only startTime, only endTime,
    // both or neither, and a missing bound stays null.
    GenericDocument propertyStartTimeCopy = doc.getPropertyDocument("startTime");
    DateTime startTime = null;
    if(propertyStartTimeCopy != null) {
      // DateTime conversion uses the caller's mapping context, the same one passed for the outer
      // document.
      startTime = propertyStartTimeCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    GenericDocument propertyEndTimeCopy = doc.getPropertyDocument("endTime");
    DateTime endTime = null;
    if(propertyEndTimeCopy != null) {
      endTime = propertyEndTimeCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    String[] propertyQueryCopy = doc.getPropertyStringArray("query");
    String query = null;
    if(propertyQueryCopy != null) {
      if(propertyQueryCopy.length != 0) {
        query = propertyQueryCopy[0];
      }
    }
    String[] propertyLocationCopy = doc.getPropertyStringArray("location");
    String location = null;
    if(propertyLocationCopy != null) {
      if(propertyLocationCopy.length != 0) {
        location = propertyLocationCopy[0];
      }
    }
    // starred is a nullable Boolean so that three states survive: an absent property gives null,
    // and a stored [true] becomes Boolean.TRUE from the first element.
    boolean[] propertyStarredCopy = doc.getPropertyBooleanArray("starred");
    Boolean starred = null;
    if(propertyStarredCopy != null) {
      if(propertyStarredCopy.length != 0) {
        starred = Boolean.valueOf(propertyStarredCopy[0]);
      }
    }
    String[] propertyAlbumIdCopy = doc.getPropertyStringArray("albumId");
    String albumId = null;
    if(propertyAlbumIdCopy != null) {
      if(propertyAlbumIdCopy.length != 0) {
        albumId = propertyAlbumIdCopy[0];
      }
    }
    // An absent maxCount reads as 0 from getPropertyLong, and the cast keeps only the low 32 bits
    // of the stored long.
    int maxCount = (int) doc.getPropertyLong("maxCount");
    // Arguments must follow the constructor's order: namespace, id, startTime, endTime, query,
    // location, starred, albumId, maxCount. Swapping two String arguments such as query and
    // location would still compile.
    final FindMediaItemsParams $$__result = new FindMediaItemsParams(namespace, id, startTime, endTime, query, location, starred, albumId, maxCount);
    return $$__result;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final FindMediaItemsParams dataClass) throws
      AppSearchException {
    // The document type is SCHEMA_NAME, which must equal the name given to the schema builder in
    // getSchema.
    final GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    DateTime fieldStartTime = dataClass.getStartTime();
    if(fieldStartTime != null) {
      // fromDocumentClass turns the DateTime into its own GenericDocument, which is then attached
      // as the nested startTime value.
      builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(fieldStartTime));
    }
    DateTime fieldEndTime = dataClass.getEndTime();
    if(fieldEndTime != null) {
      builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(fieldEndTime));
    }
    String fieldQuery = dataClass.getQuery();
    if(fieldQuery != null) {
      builder.setPropertyString("query", fieldQuery);
    }
    String fieldLocation = dataClass.getLocation();
    if(fieldLocation != null) {
      builder.setPropertyString("location", fieldLocation);
    }
    Boolean fieldStarred = dataClass.getStarred();
    if(fieldStarred != null) {
      // The Boolean is unboxed only after the null check, so an unset starred is left off the
      // document instead of throwing a NullPointerException.
      builder.setPropertyBoolean("starred", fieldStarred);
    }
    String fieldAlbumId = dataClass.getAlbumId();
    if(fieldAlbumId != null) {
      builder.setPropertyString("albumId", fieldAlbumId);
    }
    // maxCount is always written because the int getter has no null state, which matches its
    // required cardinality.
    builder.setPropertyLong("maxCount", dataClass.getMaxCount());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // A new list is built on each call. DateTime appears once even though two properties use it.
    List<Class<?>> dependencies = new ArrayList<>();
    dependencies.add(DateTime.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // setShouldIndexNestedProperties(false) keeps the fields inside the DateTime out of the index.
    // The string properties use no tokenizer and no indexing, so none of these filter values
    // becomes a searchable term.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams")
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("startTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("endTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("location").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("starred").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("albumId").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE).build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams";
  }
}
