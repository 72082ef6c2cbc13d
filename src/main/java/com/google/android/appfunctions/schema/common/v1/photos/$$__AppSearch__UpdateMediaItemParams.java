/*
 * Converts UpdateMediaItemParams between its object form and an AppSearch GenericDocument and
 * supplies the matching schema. mediaItemId is a plain string. title, starred and albumId are
 * nested documents of type SetStringField, SetBooleanNullableField and SetStringNullableField, and
 * each is converted in both directions through that type's own mapping. Reading leaves a field
 * null when its property is absent, and writing skips null fields, so a round trip keeps absent
 * fields absent. The three nested types are returned as dependencies so their schemas are
 * registered along with this one.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.List;

/**
 * App-Search Class extension for {@link
 * com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams}.
 */
public final class $$__AppSearch__UpdateMediaItemParams implements
    DocumentClassFactory<UpdateMediaItemParams> {
  /**
   * toGenericDocument and getSchema repeat this exact string, so all three must change together.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams";

  /**
   * Each property is read on its own, and a missing property only nulls its own field without
   * failing the whole conversion.
   */
  @Override
  @NonNull
  public UpdateMediaItemParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] mediaItemIdCopy = genericDoc.getPropertyStringArray("mediaItemId");
    String mediaItemId = null;
    // Only the first stored string is used; a null or empty array leaves mediaItemId null.
    if (mediaItemIdCopy != null && mediaItemIdCopy.length != 0) {
      mediaItemId = mediaItemIdCopy[0];
    }
    GenericDocument titleCopy = genericDoc.getPropertyDocument("title");
    SetStringField title = null;
    if (titleCopy != null) {
      // The nested title document is mapped back into SetStringField with the same context given
      // to this method.
      title = titleCopy.toDocumentClass(SetStringField.class, documentClassMappingContext);
    }
    GenericDocument starredCopy = genericDoc.getPropertyDocument("starred");
    SetBooleanNullableField starred = null;
    if (starredCopy != null) {
      // starred is a nested SetBooleanNullableField document rather than a boolean property, so an
      // absent document gives a null field.
      starred = starredCopy.toDocumentClass(SetBooleanNullableField.class, documentClassMappingContext);
    }
    GenericDocument albumIdCopy = genericDoc.getPropertyDocument("albumId");
    SetStringNullableField albumId = null;
    if (albumIdCopy != null) {
      // Here albumId is a nested SetStringNullableField document, not a plain string as in
      // UpdateAlbumParams.
      albumId = albumIdCopy.toDocumentClass(SetStringNullableField.class, documentClassMappingContext);
    }
    // Any of the four property fields may be null when passed to the constructor.
    UpdateMediaItemParams wrapper = new UpdateMediaItemParams(namespace, id, mediaItemId, title, starred, albumId);
    return wrapper;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull UpdateMediaItemParams dataClass) throws
      AppSearchException {
    // Namespace and id become the document's identity, not properties.
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder builder = new GenericDocument.Builder<>(namespace, id,
        "com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams");
    String mediaItemId = dataClass.getMediaItemId();
    if (mediaItemId != null) {
      // mediaItemId is written as one string value and only when it is non-null.
      builder.setPropertyString("mediaItemId", mediaItemId);
    }
    com.google.android.appfunctions.schema.common.v1.types.SetStringField title = dataClass.getTitle();
    if (title != null) {
      builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
    }
    com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField starred = dataClass.getStarred();
    if (starred != null) {
      // Each nested field is turned into its own GenericDocument by fromDocumentClass, which uses
      // that field type's mapping.
      builder.setPropertyDocument("starred", GenericDocument.fromDocumentClass(starred));
    }
    com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField albumId = dataClass.getAlbumId();
    if (albumId != null) {
      // A null albumId field writes nothing, which is different from a present
      // SetStringNullableField document.
      builder.setPropertyDocument("albumId", GenericDocument.fromDocumentClass(albumId));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Lists all three nested field types so their schemas are set up alongside this one; a nested
    // type that is not registered could not be referenced by the document properties below.
    List<Class<?>> dependencies = new ArrayList();
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.SetStringField.class);
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField.class);
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(
        "com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams");
    // The only required property in this schema; it is stored but neither tokenized nor indexed.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("mediaItemId")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    // Each document property names its nested type by schema name, which must equal that type's
    // own schema name.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("title",
            "com.google.android.appfunctions.schema.common.v1.types.SetStringField")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
          .build()
    );
    // Nested properties of starred are not indexed, like title and albumId.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("starred",
            "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
          .build()
    );
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("albumId",
            "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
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
