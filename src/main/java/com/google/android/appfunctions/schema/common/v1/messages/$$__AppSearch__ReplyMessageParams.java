/*
 * Maps ReplyMessageParams to and from AppSearch GenericDocuments and declares its schema: a
 * required original message id, a required body and a repeated list of Attachment documents.
 * fromGenericDocument reads those properties by name and converts each nested attachment through
 * the shared mapping context. toGenericDocument writes non-null fields back under the same names.
 * getDependencyDocumentClasses returns Attachment so that nested schema is available.
 */
package com.google.android.appfunctions.schema.common.v1.messages;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.PropertyConfig;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Attachment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__ReplyMessageParams implements DocumentClassFactory<ReplyMessageParams> {
  /**
   * Schema type name for documents built here and for the declared schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public ReplyMessageParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    // Reads the referenced message id; a missing or empty property gives null, and only the first
    // of several values is kept.
    String[] originalMessageIdCopy = genericDoc.getPropertyStringArray("originalMessageId");
    String originalMessageId;
    if (originalMessageIdCopy == null || originalMessageIdCopy.length == 0) {
      originalMessageId = null;
    }
    else {
      originalMessageId = originalMessageIdCopy[0];
    }
    // body follows the same first-element-or-null rule.
    String[] bodyCopy = genericDoc.getPropertyStringArray("body");
    String body;
    if (bodyCopy == null || bodyCopy.length == 0) {
      body = null;
    }
    else {
      body = bodyCopy[0];
    }
    GenericDocument[] messageAttachmentsCopy = genericDoc.getPropertyDocumentArray("messageAttachments");
    List<Attachment> messageAttachments;
    // An absent attachment property gives an immutable empty list rather than null.
    if (messageAttachmentsCopy == null) {
      messageAttachments = Collections.emptyList();
    }
    else {
      // Each stored attachment document is converted in order, so the list keeps the stored
      // sequence and length.
      messageAttachments = new ArrayList<>(messageAttachmentsCopy.length);
      for (int i = 0; i < messageAttachmentsCopy.length; i++) {
          Attachment element = messageAttachmentsCopy[i].toDocumentClass(Attachment.class, mappingContext);
        messageAttachments.add(element);
      }
    }
    return new ReplyMessageParams(namespace, id, originalMessageId, body, messageAttachments);
  }

  /**
   * Writes non-null fields only; a null attachment list is omitted and reads back as an empty
   * list.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull ReplyMessageParams dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String originalMessageId = dataClass.getOriginalMessageId();
    if (originalMessageId != null) {
      builder.setPropertyString("originalMessageId", originalMessageId);
    }
    String body = dataClass.getBody();
    if (body != null) {
      builder.setPropertyString("body", body);
    }
    Collection<Attachment> messageAttachmentsCopy = dataClass.getMessageAttachments();
    if (messageAttachmentsCopy != null) {
      // Sized from size() and filled by a running index while iterating, so an empty collection
      // produces a zero-length property.
      GenericDocument[] messageAttachmentsConv = new GenericDocument[messageAttachmentsCopy.size()];
      int i = 0;
      for (Attachment messageAttachments : messageAttachmentsCopy) {
        messageAttachmentsConv[i++] = GenericDocument.fromDocumentClass(messageAttachments);
      }
      builder.setPropertyDocument("messageAttachments", messageAttachmentsConv);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // originalMessageId and body are REQUIRED strings without tokenizing, indexing or joining;
    // attachments are REPEATED nested documents whose properties are not indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("originalMessageId")
        .setCardinality(PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("body")
        .setCardinality(PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("messageAttachments", "com.google.android.appfunctions.schema.common.v1.types.Attachment")
        .setCardinality(PropertyConfig.CARDINALITY_REPEATED)
        .setShouldIndexNestedProperties(false)
        .build())
      .build();
  }

  /**
   * Attachment is listed because messageAttachments refers to its schema type.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> deps = new ArrayList<>();
    deps.add(Attachment.class);
    return deps;
  }
}
