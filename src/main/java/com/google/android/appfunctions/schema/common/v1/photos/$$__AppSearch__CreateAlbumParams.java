/*
 * Converts CreateAlbumParams to and from a GenericDocument holding a single title string, and
 * supplies the schema that declares title required and unindexed. The two conversion methods
 * mirror each other: toGenericDocument omits a null title and fromGenericDocument turns an absent
 * or empty title back into null, so the value round-trips unchanged.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__CreateAlbumParams implements DocumentClassFactory<CreateAlbumParams> {
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams";

  @Override
  @NonNull
  public CreateAlbumParams fromGenericDocument(@NonNull final GenericDocument doc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = doc.getNamespace();
    String id = doc.getId();
    // Only index 0 is read, so a document holding ["Trip", "Extra"] produces the title "Trip".
    String[] propertyTitleCopy = doc.getPropertyStringArray("title");
    String title = null;
    if(propertyTitleCopy != null) {
      if(propertyTitleCopy.length != 0) {
        title = propertyTitleCopy[0];
      }
    }
    final CreateAlbumParams $$__result = new CreateAlbumParams(namespace, id, title);
    return $$__result;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final CreateAlbumParams dataClass) throws
      AppSearchException {
    // SCHEMA_NAME is the type stamped on the document, and it must equal the name passed to the
    // schema builder in getSchema.
    final GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String fieldTitle = dataClass.getTitle();
    if(fieldTitle != null) {
      builder.setPropertyString("title", fieldTitle);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // No property holds a nested document, so no other schema has to be registered with this one.
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // TOKENIZER_TYPE_NONE together with INDEXING_TYPE_NONE stores the title without making it
    // searchable by term.
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams";
  }
}
