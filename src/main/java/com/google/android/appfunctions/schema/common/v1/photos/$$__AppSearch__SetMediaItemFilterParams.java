/*
 * Converts SetMediaItemFilterParams between its typed form and a GenericDocument and declares its
 * schema. The schema holds an optional mediaItemId string, an optional nested Uri document
 * mediaItemUri and a required filter string. fromGenericDocument reads the three properties and
 * converts mediaItemUri through the Uri class with the caller's mapping context. toGenericDocument
 * writes back whichever fields are non-null. getDependencyDocumentClasses reports Uri so that its
 * schema accompanies this one.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__SetMediaItemFilterParams implements DocumentClassFactory<SetMediaItemFilterParams> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams";

  @Override
  @NonNull
  public SetMediaItemFilterParams fromGenericDocument(@NonNull final GenericDocument doc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = doc.getNamespace();
    String id = doc.getId();
    // An absent or empty array gives null. A document may lack both mediaItemId and mediaItemUri,
    // and nothing in this method rejects that.
    String[] propertyMediaItemIdCopy = doc.getPropertyStringArray("mediaItemId");
    String mediaItemId = null;
    if(propertyMediaItemIdCopy != null) {
      if(propertyMediaItemIdCopy.length != 0) {
        mediaItemId = propertyMediaItemIdCopy[0];
      }
    }
    GenericDocument propertyMediaItemUriCopy = doc.getPropertyDocument("mediaItemUri");
    Uri mediaItemUri = null;
    if(propertyMediaItemUriCopy != null) {
      // Uri here is the schema type imported from the types package, not android.net.Uri, and it
      // is converted with the caller's mapping context.
      mediaItemUri = propertyMediaItemUriCopy.toDocumentClass(Uri.class, mappingContext);
    }
    // filter is required in the schema, but a missing or empty value still comes through as null
    // rather than causing a failure.
    String[] propertyFilterCopy = doc.getPropertyStringArray("filter");
    String filter = null;
    if(propertyFilterCopy != null) {
      if(propertyFilterCopy.length != 0) {
        filter = propertyFilterCopy[0];
      }
    }
    // Arguments follow the constructor's order: namespace, id, mediaItemId, mediaItemUri, filter.
    // mediaItemId and filter are both Strings, so swapping them would still compile.
    final SetMediaItemFilterParams $$__result = new SetMediaItemFilterParams(namespace, id, mediaItemId, mediaItemUri, filter);
    return $$__result;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final SetMediaItemFilterParams dataClass)
      throws AppSearchException {
    // The document is stamped with SCHEMA_NAME, which must match the builder name in getSchema.
    final GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String fieldMediaItemId = dataClass.getMediaItemId();
    if(fieldMediaItemId != null) {
      builder.setPropertyString("mediaItemId", fieldMediaItemId);
    }
    Uri fieldMediaItemUri = dataClass.getMediaItemUri();
    if(fieldMediaItemUri != null) {
      // fromDocumentClass turns the Uri into its own GenericDocument before it is attached as the
      // nested mediaItemUri value.
      builder.setPropertyDocument("mediaItemUri", GenericDocument.fromDocumentClass(fieldMediaItemUri));
    }
    String fieldFilter = dataClass.getFilter();
    if(fieldFilter != null) {
      builder.setPropertyString("filter", fieldFilter);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    List<Class<?>> dependencies = new ArrayList<>();
    // Uri is named because mediaItemUri holds a nested document of that type. Without it, the
    // nested type's schema would not be reported with this one.
    dependencies.add(Uri.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // setShouldIndexNestedProperties(false) keeps the Uri's fields out of the index, and both
    // strings are stored with no tokenizing or indexing.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("mediaItemId").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("mediaItemUri", "com.google.android.appfunctions.schema.common.v1.types.Uri").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("filter").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    // Must stay equal to SCHEMA_NAME and to the name passed to the builder in getSchema.
    return "com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams";
  }
}
