/*
 * Converts ShareFilesToNearbyDeviceParams objects to and from AppSearch GenericDocument values. A
 * target device id is stored as a string, and a list of Uri objects is stored as a repeated
 * nested-document property. Each nested Uri is converted by its own document class, so Uri must be
 * registered with AppSearch together with this schema, which getDependencyDocumentClasses reports.
 */
package com.google.android.appfunctions.schema.common.v1.nearbysharing;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__ShareFilesToNearbyDeviceParams implements DocumentClassFactory<ShareFilesToNearbyDeviceParams> {
  /**
   * The schema name associated with this document class.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams";

  @Override
  @NonNull
  public ShareFilesToNearbyDeviceParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Only the first value is kept, and a missing or empty property gives null.
    String[] targetDeviceId = genericDoc.getPropertyStringArray("targetDeviceId");
    String targetDeviceId1 = null;
    if (targetDeviceId == null || targetDeviceId.length != 0) {
      if (targetDeviceId != null) {
        targetDeviceId1 = targetDeviceId[0];
      }
    }
    GenericDocument[] files = genericDoc.getPropertyDocumentArray("files");
    // When the files property is absent, the result is the shared immutable empty list rather than
    // null, so callers never see a null list from this path.
    List<Uri> files1 = Collections.emptyList();
    if (files != null) {
      files1 = new ArrayList<>(files.length);
      for (int i = 0; i < files.length; i++) {
        // Each nested document is converted with the same mapping context as the outer one, so
        // list order follows the stored array order.
        files1.add(files[i].toDocumentClass(Uri.class, documentClassMappingContext));
      }
    }
    ShareFilesToNearbyDeviceParams documentClassConverted = new ShareFilesToNearbyDeviceParams(namespace, id, targetDeviceId1, files1);
    return documentClassConverted;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull ShareFilesToNearbyDeviceParams documentClass) throws
      AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), getSchemaName());
    String targetDeviceId = documentClass.getTargetDeviceId();
    if (targetDeviceId != null) {
      builder.setPropertyString("targetDeviceId", targetDeviceId);
    }
    List<Uri> files = documentClass.getFiles();
    if (files != null) {
      // The array is sized to the list and filled in iteration order; an empty list is still
      // written, as an empty files property, whereas a null list leaves the property out.
      GenericDocument[] filesCopy = new GenericDocument[files.size()];
      int i = 0;
      for (Uri files2 : files) {
        filesCopy[i++] = GenericDocument.fromDocumentClass(files2);
      }
      builder.setPropertyDocument("files", filesCopy);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> dependencies = new ArrayList<>();
    // Listing Uri makes its schema available when this one is set, which the document property
    // declared in getSchema refers to by Uri's schema type name.
    dependencies.add(Uri.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // files is repeated and refers to the Uri type by its fully qualified schema name, which must
    // equal Uri's own schema name; its nested properties are not indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("targetDeviceId")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("files", "com.google.android.appfunctions.schema.common.v1.types.Uri")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
        .setShouldIndexNestedProperties(false)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
