/*
 * Converts UpdateNoteParams to and from AppSearch GenericDocuments and supplies their schema.
 * noteId is a plain string, while title, content, attachments and folderId are each a single
 * nested document of a wrapper type, converted through that wrapper class's own mapping. A null
 * wrapper is left out on write and comes back null on read, so any subset of the four can be
 * present. content and folderId share SetStringNullableField, which is why three dependency
 * classes cover four nested properties.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.List;

public final class $$__AppSearch__UpdateNoteParams implements DocumentClassFactory<UpdateNoteParams> {

  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams";

  @Override
  @NonNull
  public UpdateNoteParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String idUnwrapped_ = genericDoc.getId();
    String noteIdUnwrapped_ = null;
    // Only the first noteId string is used; a missing or empty array gives null.
    String noteIdUnwrappedArr[] = genericDoc.getPropertyStringArray("noteId");
    if (noteIdUnwrappedArr != null && noteIdUnwrappedArr.length != 0) {
      noteIdUnwrapped_ = noteIdUnwrappedArr[0];
    }
    // title here is one nested SetStringField document rather than a string as in Note; absent
    // means null.
    GenericDocument title_cast_ = genericDoc.getPropertyDocument("title");
    SetStringField titleUnwrapped_ = null;
    if (title_cast_ != null) {
      titleUnwrapped_ = title_cast_.toDocumentClass(SetStringField.class, documentClassMappingContext);
    }
    GenericDocument content_cast_ = genericDoc.getPropertyDocument("content");
    SetStringNullableField contentUnwrapped_ = null;
    if (content_cast_ != null) {
      contentUnwrapped_ = content_cast_.toDocumentClass(SetStringNullableField.class, 
          documentClassMappingContext);
    }
    // attachments is read with getPropertyDocument as one SetAttachmentListField document, not as
    // an array of Attachment documents as in Note.
    GenericDocument attachments_cast_ = genericDoc.getPropertyDocument("attachments");
    SetAttachmentListField attachmentsUnwrapped_ = null;
    if (attachments_cast_ != null) {
      attachmentsUnwrapped_ = attachments_cast_.toDocumentClass(SetAttachmentListField.class, 
          documentClassMappingContext);
    }
    // folderId uses the same SetStringNullableField class as content, so both nested documents
    // share one schema type.
    GenericDocument folderId_cast_ = genericDoc.getPropertyDocument("folderId");
    SetStringNullableField folderIdUnwrapped_ = null;
    if (folderId_cast_ != null) {
      folderIdUnwrapped_ = folderId_cast_.toDocumentClass(SetStringNullableField.class, 
          documentClassMappingContext);
    }
    // Arguments follow the constructor's order: namespace, id, noteId, then the four wrappers in
    // the order they were read.
    UpdateNoteParams javaDoc = new UpdateNoteParams(namespace, idUnwrapped_, noteIdUnwrapped_, 
        titleUnwrapped_, contentUnwrapped_, attachmentsUnwrapped_, folderIdUnwrapped_);
    return javaDoc;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull UpdateNoteParams dataClass) throws AppSearchException {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
    String noteIdConv_ = dataClass.getNoteId();
    // A null noteId is skipped even though the schema declares it required.
    if (noteIdConv_ != null) {
      builder.setPropertyString("noteId", noteIdConv_);
    }
    SetStringField titleConv_ = dataClass.getTitle();
    // Each wrapper is converted on its own and stored as a single nested document; a null one
    // leaves its key absent.
    if (titleConv_ != null) {
      builder.setPropertyDocument("title",
          GenericDocument.fromDocumentClass(titleConv_));
    }
    SetStringNullableField contentConv_ = dataClass.getContent();
    if (contentConv_ != null) {
      builder.setPropertyDocument("content",
          GenericDocument.fromDocumentClass(contentConv_));
    }
    SetAttachmentListField attachmentsConv_ = dataClass.getAttachments();
    // The whole SetAttachmentListField becomes one nested document, so any list it holds is stored
    // inside that document, not as a repeated property here.
    if (attachmentsConv_ != null) {
      builder.setPropertyDocument("attachments",
          GenericDocument.fromDocumentClass(attachmentsConv_));
    }
    SetStringNullableField folderIdConv_ = dataClass.getFolderId();
    if (folderIdConv_ != null) {
      builder.setPropertyDocument("folderId",
          GenericDocument.fromDocumentClass(folderIdConv_));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // Each wrapper class appears once; SetStringNullableField serves both content and folderId.
    List<Class<?>> deps = new ArrayList<>();
    deps.add(SetStringField.class);
    deps.add(SetStringNullableField.class);
    deps.add(SetAttachmentListField.class);
    return deps;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // noteId is the only required property; the four wrapper documents are optional, and none of
    // their nested properties are indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("noteId")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("title", "com.google.android.appfunctions.schema.common.v1.types.SetStringField")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("content", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("attachments", "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("folderId", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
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
