/*
 * Converts CreateNoteParams objects to and from AppSearch GenericDocument values. Four fields are
 * stored as single-valued strings, and the attachments list is stored as a repeated nested
 * Attachment document. toGenericDocument writes only non-null fields, and fromGenericDocument maps
 * each absent string to null and an absent attachment list to an empty list. Each nested
 * attachment goes through the Attachment document class, so that class is declared as a dependency
 * and its schema must be set alongside this one.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Attachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__CreateNoteParams implements DocumentClassFactory<CreateNoteParams> {
  /**
   * The schema name associated with this document class.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams";

  /**
   * Reads the namespace and id, then title, content, attachments, folderId and externalId in the
   * same order the constructor takes them.
   */
  @Override
  @NonNull
  public CreateNoteParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Element 0 is kept only when the array is non-null and non-empty; otherwise title1 stays
    // null, even though the schema marks title required.
    String[] title = genericDoc.getPropertyStringArray("title");
    String title1 = null;
    if (title == null || title.length != 0) {
      if (title != null) {
        title1 = title[0];
      }
    }
    String[] content = genericDoc.getPropertyStringArray("content");
    String content1 = null;
    if (content == null || content.length != 0) {
      if (content != null) {
        content1 = content[0];
      }
    }
    // Nested properties come back as GenericDocument arrays and still need converting into
    // Attachment objects.
    GenericDocument[] attachments = genericDoc.getPropertyDocumentArray("attachments");
    // The immutable empty list stands in for an absent property, so the constructor never receives
    // null here.
    List<Attachment> attachments1 = Collections.emptyList();
    if (attachments != null) {
      attachments1 = new ArrayList<>(attachments.length);
      for (int i = 0; i < attachments.length; i++) {
        // The shared mapping context is passed to each conversion, and attachments keep their
        // stored order.
        attachments1.add(attachments[i].toDocumentClass(Attachment.class, documentClassMappingContext));
      }
    }
    String[] folderId = genericDoc.getPropertyStringArray("folderId");
    String folderId1 = null;
    if (folderId == null || folderId.length != 0) {
      if (folderId != null) {
        folderId1 = folderId[0];
      }
    }
    // externalId uses the same first-value rule: for ["x","y"] it is "x", and a missing property
    // gives null.
    String[] externalId = genericDoc.getPropertyStringArray("externalId");
    String externalId1 = null;
    if (externalId == null || externalId.length != 0) {
      if (externalId != null) {
        externalId1 = externalId[0];
      }
    }
    CreateNoteParams documentClassConverted = new CreateNoteParams(namespace, id, title1, content1, attachments1, folderId1, externalId1);
    return documentClassConverted;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull CreateNoteParams documentClass) throws
      AppSearchException {
    // getSchemaName sets the document's schema type, matching the schema built in getSchema.
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), getSchemaName());
    String title = documentClass.getTitle();
    if (title != null) {
      builder.setPropertyString("title", title);
    }
    String content = documentClass.getContent();
    if (content != null) {
      builder.setPropertyString("content", content);
    }
    // A null list skips the property, while an empty list writes an empty array; both read back as
    // an empty list.
    List<Attachment> attachments = documentClass.getAttachments();
    if (attachments != null) {
      // The array length equals the list size, and the index i advances once per element, so every
      // slot is filled exactly once.
      GenericDocument[] attachmentsCopy = new GenericDocument[attachments.size()];
      int i = 0;
      for (Attachment attachments2 : attachments) {
        // Each attachment is converted by its own document class, which must be known to AppSearch
        // for this call to succeed.
        attachmentsCopy[i++] = GenericDocument.fromDocumentClass(attachments2);
      }
      builder.setPropertyDocument("attachments", attachmentsCopy);
    }
    String folderId = documentClass.getFolderId();
    if (folderId != null) {
      builder.setPropertyString("folderId", folderId);
    }
    String externalId = documentClass.getExternalId();
    if (externalId != null) {
      builder.setPropertyString("externalId", externalId);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> dependencies = new ArrayList<>();
    // Attachment is listed so that its schema is registered before the attachments property refers
    // to it.
    dependencies.add(Attachment.class);
    return dependencies;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() throws AppSearchException {
    // title is required; content, folderId and externalId are optional; attachments is repeated
    // and names Attachment's schema type by its fully qualified name, without indexing the nested
    // properties; no string is tokenized or indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("content")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("attachments", "com.google.android.appfunctions.schema.common.v1.types.Attachment")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("folderId")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("externalId")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
