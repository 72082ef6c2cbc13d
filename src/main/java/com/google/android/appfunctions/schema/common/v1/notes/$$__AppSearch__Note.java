/*
 * Converts Note objects to and from AppSearch GenericDocuments and supplies their schema: three
 * string properties plus a repeated list of nested Attachment documents. On write each Attachment
 * becomes its own GenericDocument, and on read each nested document is mapped back to an
 * Attachment with the shared mapping context, so Attachment must be reported as a dependency.
 * Property keys in the two conversion methods and in getSchema must match.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Attachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Note implements DocumentClassFactory<Note> {

  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.notes.Note";

  @Override
  @NonNull
  public Note fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String idUnwrapped_ = genericDoc.getId();
    String titleUnwrapped_ = null;
    // Only the first title string is kept; a missing or empty array leaves title null.
    String titleUnwrappedArr[] = genericDoc.getPropertyStringArray("title");
    if (titleUnwrappedArr != null && titleUnwrappedArr.length != 0) {
      titleUnwrapped_ = titleUnwrappedArr[0];
    }
    String contentUnwrapped_ = null;
    // content follows the same rule: first element, or null when absent or empty.
    String contentUnwrappedArr[] = genericDoc.getPropertyStringArray("content");
    if (contentUnwrappedArr != null && contentUnwrappedArr.length != 0) {
      contentUnwrapped_ = contentUnwrappedArr[0];
    }
    GenericDocument attachments_cast_[] = genericDoc.getPropertyDocumentArray("attachments");
    // An absent attachments property yields an empty list, never null, so a Note written with a
    // null list reads back with an empty one instead.
    List<Attachment> attachmentsUnwrapped_ = Collections.emptyList();
    if (attachments_cast_ != null) {
      // The list is presized to the array and filled in stored order, so three nested documents
      // become a three-element list at indices 0 to 2.
      attachmentsUnwrapped_ = new ArrayList<>(attachments_cast_.length);
      for (int attachments_cast_next_ = 0; attachments_cast_next_ < attachments_cast_.length; attachments_cast_next_++) {
        // Each element is mapped on its own; if any conversion fails, its AppSearchException
        // leaves this method and no Note is built.
        attachmentsUnwrapped_.add(attachments_cast_[attachments_cast_next_].toDocumentClass(Attachment.class, documentClassMappingContext));
      }
    }
    String folderIdUnwrapped_ = null;
    // folderId is handled like title: first element, or null.
    String folderIdUnwrappedArr[] = genericDoc.getPropertyStringArray("folderId");
    if (folderIdUnwrappedArr != null && folderIdUnwrappedArr.length != 0) {
      folderIdUnwrapped_ = folderIdUnwrappedArr[0];
    }
    Note javaDoc = new Note(namespace, idUnwrapped_, titleUnwrapped_, contentUnwrapped_, 
        attachmentsUnwrapped_, folderIdUnwrapped_);
    return javaDoc;
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Note dataClass) throws AppSearchException {
    String namespace = dataClass.getNamespace();
    String id = dataClass.getId();
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
    String titleConv_ = dataClass.getTitle();
    // Null strings are skipped, so those properties are absent and read back as null.
    if (titleConv_ != null) {
      builder.setPropertyString("title", titleConv_);
    }
    String contentConv_ = dataClass.getContent();
    if (contentConv_ != null) {
      builder.setPropertyString("content", contentConv_);
    }
    List<Attachment> attachmentsConv_ = dataClass.getAttachments();
    if (attachmentsConv_ != null) {
      // The array is sized from the list and the counter advances once per item, so every slot is
      // filled in the list's iteration order.
      GenericDocument attachments_cast_[] = new GenericDocument[attachmentsConv_.size()];
      {
        int attachments_cast_next_ = 0;
        for (Attachment attachments_item_ : attachmentsConv_) {
          attachments_cast_[attachments_cast_next_] = GenericDocument.fromDocumentClass(attachments_item_);
          attachments_cast_next_++;
        }
      }
      // The whole array is stored as one repeated property, matching CARDINALITY_REPEATED in the
      // schema.
      builder.setPropertyDocument("attachments", attachments_cast_);
    }
    String folderIdConv_ = dataClass.getFolderId();
    if (folderIdConv_ != null) {
      builder.setPropertyString("folderId", folderIdConv_);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    // Attachment is listed because the attachments property names that schema type, so it must be
    // set up with this one.
    List<Class<?>> deps = new ArrayList<>();
    deps.add(Attachment.class);
    return deps;
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // title is required, content and folderId optional, attachments repeated, and no property or
    // nested property is indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("content")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("attachments", "com.google.android.appfunctions.schema.common.v1.types.Attachment")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("folderId")
        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
