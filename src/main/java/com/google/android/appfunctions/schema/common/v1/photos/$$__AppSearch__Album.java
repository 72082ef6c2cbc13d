/*
 * Maps Album to and from an AppSearch GenericDocument and describes the schema that albums are
 * stored under. fromGenericDocument reads the title string and the nested dateCreated document,
 * turning the latter back into a DateTime with the caller's mapping context. toGenericDocument
 * writes the same two properties under SCHEMA_NAME. getSchema declares both properties required
 * and unindexed, and getDependencyDocumentClasses reports DateTime so the nested type's schema is
 * known alongside this one.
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

public final class $$__AppSearch__Album implements DocumentClassFactory<Album> {
  /**
   * This value, the builder name in getSchema and the string in getSchemaName must stay identical,
   * because documents built in toGenericDocument are stamped with this type name.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.photos.Album";

  @Override
  @NonNull
  public Album fromGenericDocument(@NonNull final GenericDocument doc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = doc.getNamespace();
    String id = doc.getId();
    // Only the first element is kept: an absent property or an empty array leaves title null, and
    // extra values are dropped, so ["A", "B"] yields "A".
    String[] propertyTitleCopy = doc.getPropertyStringArray("title");
    String title = null;
    if(propertyTitleCopy != null) {
      if(propertyTitleCopy.length != 0) {
        title = propertyTitleCopy[0];
      }
    }
    GenericDocument propertyDateCreatedCopy = doc.getPropertyDocument("dateCreated");
    DateTime dateCreated = null;
    if(propertyDateCreatedCopy != null) {
      // The nested document is converted with the same mapping context as the outer one, so nested
      // lookups resolve the same way.
      dateCreated = propertyDateCreatedCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    final Album $$__result = new Album(namespace, id, title, dateCreated);
    return $$__result;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull final Album dataClass) throws
      AppSearchException {
    final GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String fieldTitle = dataClass.getTitle();
    // A null title is skipped rather than written, and on the way back the absent property becomes
    // null again through the check in fromGenericDocument, so null round-trips.
    if(fieldTitle != null) {
      builder.setPropertyString("title", fieldTitle);
    }
    DateTime fieldDateCreated = dataClass.getDateCreated();
    if(fieldDateCreated != null) {
      builder.setPropertyDocument("dateCreated", GenericDocument.fromDocumentClass(fieldDateCreated));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    List<Class<?>> dependencies = new ArrayList<>();
    // DateTime is listed because dateCreated holds a nested document of that type.
    dependencies.add(DateTime.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.Album")
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dateCreated", "com.google.android.appfunctions.schema.common.v1.types.DateTime").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setShouldIndexNestedProperties(false).build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return "com.google.android.appfunctions.schema.common.v1.photos.Album";
  }
}
