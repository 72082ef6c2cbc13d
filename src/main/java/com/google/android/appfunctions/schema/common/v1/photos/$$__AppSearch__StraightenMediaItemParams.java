/*
 * Converts StraightenMediaItemParams objects to and from AppSearch GenericDocuments and declares
 * the schema those documents follow. fromGenericDocument reads the four properties back and falls
 * back to null when one is missing or empty. toGenericDocument writes only the fields that are
 * non-null. getSchema declares the same four property names, each with optional cardinality. The
 * nested mediaItemUri goes through the Uri class's own document mapping, which is why Uri is
 * returned as a dependency and is named by its schema type in the document property config.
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

/**
 * App-Search Class extension for {@link
 * com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams}.
 */
public final class $$__AppSearch__StraightenMediaItemParams implements
    DocumentClassFactory<StraightenMediaItemParams> {
  /**
   * getSchemaName returns this name, and toGenericDocument and getSchema repeat the same literal,
   * so changing one without the others would make written documents and the declared schema
   * disagree.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams";

  /**
   * Rebuilds the params field by field; namespace and id come from the document's own identity,
   * not from any property.
   */
  @Override
  @NonNull
  public StraightenMediaItemParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws
      AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] mediaItemIdCopy = genericDoc.getPropertyStringArray("mediaItemId");
    String mediaItemId = null;
    // A missing property and an empty array both leave mediaItemId null; when several values are
    // stored only the first is kept, e.g. ["a", "b"] gives "a".
    if (mediaItemIdCopy != null && mediaItemIdCopy.length != 0) {
      mediaItemId = mediaItemIdCopy[0];
    }
    GenericDocument mediaItemUriCopy = genericDoc.getPropertyDocument("mediaItemUri");
    Uri mediaItemUri = null;
    if (mediaItemUriCopy != null) {
      // Nested conversion receives the same mapping context that was passed in, so classes resolve
      // the same way at every level.
      mediaItemUri = mediaItemUriCopy.toDocumentClass(Uri.class, documentClassMappingContext);
    }
    boolean[] autoStraightenCopy = genericDoc.getPropertyBooleanArray("autoStraighten");
    Boolean autoStraighten = null;
    if (autoStraightenCopy != null && autoStraightenCopy.length != 0) {
      // The primitive boolean is boxed into a Boolean, so null here means the property was absent,
      // not false.
      autoStraighten = autoStraightenCopy[0];
    }
    double[] straightenDegreesCopy = genericDoc.getPropertyDoubleArray("straightenDegrees");
    Double straightenDegrees = null;
    if (straightenDegreesCopy != null && straightenDegreesCopy.length != 0) {
      // Only the first double is used; an absent or empty array leaves straightenDegrees null.
      straightenDegrees = straightenDegreesCopy[0];
    }
    StraightenMediaItemParams wrapper = new StraightenMediaItemParams(namespace, id, mediaItemId, mediaItemUri, autoStraighten, straightenDegrees);
    return wrapper;
  }

  /**
   * Builds a document under this schema type and sets a property only for each non-null field, so
   * a null field writes nothing and reads back as null in fromGenericDocument.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull StraightenMediaItemParams dataClass) throws
      AppSearchException {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder builder = new GenericDocument.Builder<>(namespace, id,
        "com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams");
    String mediaItemId = dataClass.getMediaItemId();
    if (mediaItemId != null) {
      builder.setPropertyString("mediaItemId", mediaItemId);
    }
    com.google.android.appfunctions.schema.common.v1.types.Uri mediaItemUri = dataClass.getMediaItemUri();
    if (mediaItemUri != null) {
      // fromDocumentClass turns the nested Uri into its own GenericDocument through Uri's document
      // mapping.
      builder.setPropertyDocument("mediaItemUri", GenericDocument.fromDocumentClass(mediaItemUri));
    }
    Boolean autoStraighten = dataClass.getAutoStraighten();
    if (autoStraighten != null) {
      builder.setPropertyBoolean("autoStraighten", autoStraighten);
    }
    Double straightenDegrees = dataClass.getStraightenDegrees();
    if (straightenDegrees != null) {
      builder.setPropertyDouble("straightenDegrees", straightenDegrees);
    }
    return builder.build();
  }

  /**
   * Lists Uri so that registering this schema also registers the nested type that mediaItemUri
   * refers to.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> dependencies = new ArrayList();
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.Uri.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(
        "com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams");
    // An optional string that is neither tokenized nor indexed, so it is stored for retrieval but
    // not matched by search terms.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("mediaItemId")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
          .build()
    );
    // The second argument must equal the schema name of the Uri class for the nested property to
    // resolve; its inner properties are kept out of the index.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("mediaItemUri",
            "com.google.android.appfunctions.schema.common.v1.types.Uri")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
          .build()
    );
    builder.addProperty(
        new AppSearchSchema.BooleanPropertyConfig.Builder("autoStraighten")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
          .build()
    );
    // An optional double with no further settings; a degree value written by toGenericDocument is
    // stored as a single value.
    builder.addProperty(
        new AppSearchSchema.DoublePropertyConfig.Builder("straightenDegrees")
            .setCardinality(
                androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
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
