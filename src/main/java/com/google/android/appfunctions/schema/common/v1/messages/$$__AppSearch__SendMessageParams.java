/*
 * Maps SendMessageParams to and from AppSearch GenericDocuments and declares its schema: a
 * required body, a repeated recipientsIds list and a repeated list of Attachment documents.
 * fromGenericDocument reads each property by name, turning absent lists into empty ones and
 * converting each nested attachment through the shared mapping context. toGenericDocument writes
 * non-null fields back under the same names. getDependencyDocumentClasses names Attachment so its
 * schema is available.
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
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__SendMessageParams implements DocumentClassFactory<SendMessageParams> {
  /**
   * Schema type name shared by the document builder and the declared schema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public SendMessageParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] bodyCopy = genericDoc.getPropertyStringArray("body");
    String body;
    // A missing or empty body gives null; with several values only the first is used.
    if (bodyCopy == null || bodyCopy.length == 0) {
      body = null;
    }
    else {
      body = bodyCopy[0];
    }
    String[] recipientsIdsCopy = genericDoc.getPropertyStringArray("recipientsIds");
    List<String> recipientsIds;
    if (recipientsIdsCopy != null) {
      // A fixed-size list over the stored array, or an immutable empty list when the property is
      // absent.
      recipientsIds = Arrays.asList(recipientsIdsCopy);
    } else {
      recipientsIds = Collections.emptyList();
    }
    GenericDocument[] messageAttachmentsCopy = genericDoc.getPropertyDocumentArray("messageAttachments");
    List<Attachment> messageAttachments;
    if (messageAttachmentsCopy == null) {
      // An absent attachment property also maps to an immutable empty list, so neither list field
      // is ever null after reading.
      messageAttachments = Collections.emptyList();
    }
    else {
      // Presized to the stored count; attachments are converted one by one in stored order.
      messageAttachments = new ArrayList<>(messageAttachmentsCopy.length);
      for (int i = 0; i < messageAttachmentsCopy.length; i++) {
          Attachment element = messageAttachmentsCopy[i].toDocumentClass(Attachment.class, mappingContext);
        messageAttachments.add(element);
      }
    }
    return new SendMessageParams(namespace, id, body, recipientsIds, messageAttachments);
  }

  /**
   * Null fields are skipped, so a null list and an empty list both read back as an empty list.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull SendMessageParams dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String body = dataClass.getBody();
    if (body != null) {
      builder.setPropertyString("body", body);
    }
    Collection<String> recipientsIdsCopy = dataClass.getRecipientsIds();
    if (recipientsIdsCopy != null) {
      builder.setPropertyString("recipientsIds", recipientsIdsCopy.toArray(new String[0]));
    }
    Collection<Attachment> messageAttachmentsCopy = dataClass.getMessageAttachments();
    if (messageAttachmentsCopy != null) {
      // The array is filled by a running index in iteration order, so its length always equals
      // size().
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
    // body is a REQUIRED string, recipientsIds a REPEATED string, and attachments REPEATED nested
    // documents; nothing here is tokenized or indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("body")
        .setCardinality(PropertyConfig.CARDINALITY_REQUIRED)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("recipientsIds")
        .setCardinality(PropertyConfig.CARDINALITY_REPEATED)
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
   * Attachment is returned because messageAttachments refers to its schema type name.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> deps = new ArrayList<>();
    deps.add(Attachment.class);
    return deps;
  }
}
