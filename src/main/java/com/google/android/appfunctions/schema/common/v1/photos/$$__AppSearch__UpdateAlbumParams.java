/*
 * Maps UpdateAlbumParams to and from an AppSearch GenericDocument and declares its schema, which
 * has a required string albumId and an optional nested title of type SetStringField. Reading takes
 * the first albumId value, or null, and converts the title document through SetStringField's
 * mapping. Writing sets each property only when the field is non-null.
 * getDependencyDocumentClasses returns SetStringField so that the nested schema is available
 * wherever this one is registered.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;

import java.util.ArrayList;
import java.util.List;

/**
 * App-Search Class extension for {@link
 * com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams}.
 */
public final class $$__AppSearch__UpdateAlbumParams implements
    DocumentClassFactory<UpdateAlbumParams> {
  /**
   * This value, the literal in toGenericDocument and the one in getSchema must stay identical.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams";

  @Override
  @NonNull
  public UpdateAlbumParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] albumIdCopy = genericDoc.getPropertyStringArray("albumId");
    String albumId = null;
    if (albumIdCopy != null && albumIdCopy.length != 0) {
      // An absent or empty albumId array yields null, and any values past index 0 are dropped.
      albumId = albumIdCopy[0];
    }
    GenericDocument titleCopy = genericDoc.getPropertyDocument("title");
    SetStringField title = null;
    // title stays null when the document holds no nested title document; otherwise
    // SetStringField's mapping builds it with the same context.
    if (titleCopy != null) {
      title = titleCopy.toDocumentClass(SetStringField.class, documentClassMappingContext);
    }
    UpdateAlbumParams wrapper = new UpdateAlbumParams(namespace, id, albumId, title);
    return wrapper;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull UpdateAlbumParams dataClass) throws
      AppSearchException {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    // The schema type given here must match SCHEMA_NAME for the document to belong to this schema.
    GenericDocument.Builder builder = new GenericDocument.Builder<>(namespace, id,
        "com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams");
    String albumId = dataClass.getAlbumId();
    // A null albumId is left out of the document rather than written as an empty value.
    if (albumId != null) {
      builder.setPropertyString("albumId", albumId);
    }
    com.google.android.appfunctions.schema.common.v1.types.SetStringField title = dataClass.getTitle();
    if (title != null) {
      // The nested title is written as its own GenericDocument, built by SetStringField's mapping.
      builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> dependencies = new ArrayList();
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.SetStringField.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(
        "com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams");
    // Declared required, unlike title. The string is untokenized and unindexed, so it is kept for
    // retrieval only.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("albumId")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    // Refers to the nested type by its schema name, which must match SetStringField's schema name;
    // nested properties are not indexed.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("title",
            "com.google.android.appfunctions.schema.common.v1.types.SetStringField")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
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
