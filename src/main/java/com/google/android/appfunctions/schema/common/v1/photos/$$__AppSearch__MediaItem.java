/*
 * Maps MediaItem to and from a GenericDocument and defines its schema: a required type string, a
 * required nested DateTime dateCreated, and optional title, starred, location and albumId.
 * fromGenericDocument reads each property in turn, keeps the first stored value, uses null for any
 * value that is absent or empty, and passes the results to the MediaItem constructor.
 * toGenericDocument writes back only the non-null fields under SCHEMA_NAME. The nested dateCreated
 * depends on DateTime, which getDependencyDocumentClasses reports.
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

public final class $$__AppSearch__MediaItem implements DocumentClassFactory<MediaItem> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.MediaItem";

  @Override
  @NonNull
  public MediaItem fromGenericDocument(@NonNull final GenericDocument doc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = doc.getNamespace();
    String id = doc.getId();
    // This read does not enforce the required cardinality: an absent or empty array gives a null
    // type in the resulting MediaItem.
    String[] propertyTypeCopy = doc.getPropertyStringArray("type");
    String type = null;
    if(propertyTypeCopy != null) {
      if(propertyTypeCopy.length != 0) {
        type = propertyTypeCopy[0];
      }
    }
    GenericDocument propertyDateCreatedCopy = doc.getPropertyDocument("dateCreated");
    DateTime dateCreated = null;
    if(propertyDateCreatedCopy != null) {
      // The nested document is rebuilt as a DateTime with the same mapping context as the outer
      // conversion.
      dateCreated = propertyDateCreatedCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    String[] propertyTitleCopy = doc.getPropertyStringArray("title");
    String title = null;
    if(propertyTitleCopy != null) {
      if(propertyTitleCopy.length != 0) {
        title = propertyTitleCopy[0];
      }
    }
    // getPropertyBooleanArray returns a primitive array, and only element 0 is boxed, so [false,
    // true] yields Boolean.FALSE and an absent property yields null.
    boolean[] propertyStarredCopy = doc.getPropertyBooleanArray("starred");
    Boolean starred = null;
    if(propertyStarredCopy != null) {
      if(propertyStarredCopy.length != 0) {
        starred = Boolean.valueOf(propertyStarredCopy[0]);
      }
    }
    String[] propertyLocationCopy = doc.getPropertyStringArray("location");
    String location = null;
    if(propertyLocationCopy != null) {
      if(propertyLocationCopy.length != 0) {
        location = propertyLocationCopy[0];
      }
    }
    String[] propertyAlbumIdCopy = doc.getPropertyStringArray("albumId");
    String albumId = null;
    if(propertyAlbumIdCopy != null) {
      if(propertyAlbumIdCopy.length != 0) {
        albumId = propertyAlbumIdCopy[0];
      }
    }
    // Arguments follow the constructor's order: namespace, id, type, dateCreated, title, starred,
    // location, albumId. The four String values are kept apart only by their position.
    final MediaItem $$__result = new MediaItem(namespace, id, type, dateCreated, title, starred, location, albumId);
    return $$__result;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final MediaItem dataClass) throws
      AppSearchException {
    // Namespace and id are copied straight from the data class and together make up the document's
    // key in AppSearch.
    final GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String fieldType = dataClass.getType();
    if(fieldType != null) {
      builder.setPropertyString("type", fieldType);
    }
    DateTime fieldDateCreated = dataClass.getDateCreated();
    if(fieldDateCreated != null) {
      // fromDocumentClass builds a separate GenericDocument for the DateTime, which is attached as
      // the nested dateCreated value.
      builder.setPropertyDocument("dateCreated", GenericDocument.fromDocumentClass(fieldDateCreated));
    }
    String fieldTitle = dataClass.getTitle();
    if(fieldTitle != null) {
      builder.setPropertyString("title", fieldTitle);
    }
    Boolean fieldStarred = dataClass.getStarred();
    if(fieldStarred != null) {
      // Unboxing happens after the null check, so an unset starred is simply left off the
      // document.
      builder.setPropertyBoolean("starred", fieldStarred);
    }
    String fieldLocation = dataClass.getLocation();
    if(fieldLocation != null) {
      builder.setPropertyString("location", fieldLocation);
    }
    String fieldAlbumId = dataClass.getAlbumId();
    if(fieldAlbumId != null) {
      builder.setPropertyString("albumId", fieldAlbumId);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // DateTime is the only nested type in this schema, so it is the only dependency.
    List<Class<?>> dependencies = new ArrayList<>();
    dependencies.add(DateTime.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // Conversion matches properties by name, not by their order here, so each name must equal the
    // string used in both conversion methods.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.MediaItem")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("type").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dateCreated", "com.google.android.appfunctions.schema.common.v1.types.DateTime").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setShouldIndexNestedProperties(false).build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("starred").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("location").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("albumId").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    // Must stay equal to SCHEMA_NAME and to the name given to the builder in getSchema.
    return "com.google.android.appfunctions.schema.common.v1.photos.MediaItem";
  }
}
