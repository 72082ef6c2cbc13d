/*
 * Maps Message objects to and from AppSearch GenericDocuments and declares their schema. The
 * schema has string fields for type, body, sender and recipients, three optional DateTime
 * timestamps and a repeated list of Attachment documents. fromGenericDocument reads each property
 * by name and converts nested documents through the shared mapping context. toGenericDocument
 * writes only non-null fields back under the same names. getSchema must keep those names and the
 * nested schema type names in step with the converters, and getDependencyDocumentClasses returns
 * DateTime and Attachment so the nested schemas are available.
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
import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Message implements DocumentClassFactory<Message> {
  /**
   * Schema type name used both when building documents and when declaring the schema, so the two
   * stay matched.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.messages.Message";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Rebuilds a Message; nested DateTime and Attachment documents are converted with the caller's
   * mapping context, and a failure in those conversions surfaces as an AppSearchException from
   * this method.
   */
  @Override
  @NonNull
  public Message fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] messageTypeCopy = genericDoc.getPropertyStringArray("messageType");
    String messageType;
    // Each single-valued string follows the same rule: a null or empty array gives null, otherwise
    // the first element is used.
    if (messageTypeCopy == null || messageTypeCopy.length == 0) {
      messageType = null;
    }
    else {
      messageType = messageTypeCopy[0];
    }
    String[] bodyCopy = genericDoc.getPropertyStringArray("body");
    String body;
    if (bodyCopy == null || bodyCopy.length == 0) {
      body = null;
    }
    else {
      body = bodyCopy[0];
    }
    String[] senderIdCopy = genericDoc.getPropertyStringArray("senderId");
    String senderId;
    if (senderIdCopy == null || senderIdCopy.length == 0) {
      senderId = null;
    }
    else {
      senderId = senderIdCopy[0];
    }
    String[] recipientsIdsCopy = genericDoc.getPropertyStringArray("recipientsIds");
    List<String> recipientsIds;
    // The list is a fixed-size view over the stored array; an absent property gives an immutable
    // empty list instead of null.
    if (recipientsIdsCopy != null) {
      recipientsIds = Arrays.asList(recipientsIdsCopy);
    } else {
      recipientsIds = Collections.emptyList();
    }
    GenericDocument dateSentCopy = genericDoc.getPropertyDocument("dateSent");
    DateTime dateSent;
    // Each timestamp is optional, and an absent nested document leaves the field null rather than
    // a default DateTime.
    if (dateSentCopy == null) {
      dateSent = null;
    }
    else {
      dateSent = dateSentCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    GenericDocument dateReceivedCopy = genericDoc.getPropertyDocument("dateReceived");
    DateTime dateReceived;
    if (dateReceivedCopy == null) {
      dateReceived = null;
    }
    else {
      dateReceived = dateReceivedCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    GenericDocument dateReadCopy = genericDoc.getPropertyDocument("dateRead");
    DateTime dateRead;
    if (dateReadCopy == null) {
      dateRead = null;
    }
    else {
      dateRead = dateReadCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    GenericDocument[] messageAttachmentsCopy = genericDoc.getPropertyDocumentArray("messageAttachments");
    List<Attachment> messageAttachments;
    // getPropertyDocumentArray returns null when the property is absent, which becomes an
    // immutable empty list.
    if (messageAttachmentsCopy == null) {
      messageAttachments = Collections.emptyList();
    }
    else {
      // Presized to the stored count, and elements are converted in stored order, so three stored
      // attachment documents give a three-element list in the same order.
      messageAttachments = new ArrayList<>(messageAttachmentsCopy.length);
      for (int i = 0; i < messageAttachmentsCopy.length; i++) {
          Attachment element = messageAttachmentsCopy[i].toDocumentClass(Attachment.class, mappingContext);
        messageAttachments.add(element);
      }
    }
    return new Message(namespace, id, messageType, body, senderId, recipientsIds, dateSent, dateReceived, dateRead, messageAttachments);
  }

  /**
   * Converts in the other direction; null string and date fields are left out of the document.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Message dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String messageType = dataClass.getMessageType();
    if (messageType != null) {
      builder.setPropertyString("messageType", messageType);
    }
    String body = dataClass.getBody();
    if (body != null) {
      builder.setPropertyString("body", body);
    }
    String senderId = dataClass.getSenderId();
    if (senderId != null) {
      builder.setPropertyString("senderId", senderId);
    }
    Collection<String> recipientsIdsCopy = dataClass.getRecipientsIds();
    if (recipientsIdsCopy != null) {
      builder.setPropertyString("recipientsIds", recipientsIdsCopy.toArray(new String[0]));
    }
    DateTime dateSentCopy = dataClass.getDateSent();
    if (dateSentCopy != null) {
      builder.setPropertyDocument("dateSent", GenericDocument.fromDocumentClass(dateSentCopy));
    }
    DateTime dateReceivedCopy = dataClass.getDateReceived();
    if (dateReceivedCopy != null) {
      builder.setPropertyDocument("dateReceived", GenericDocument.fromDocumentClass(dateReceivedCopy));
    }
    DateTime dateReadCopy = dataClass.getDateRead();
    if (dateReadCopy != null) {
      builder.setPropertyDocument("dateRead", GenericDocument.fromDocumentClass(dateReadCopy));
    }
    Collection<Attachment> messageAttachmentsCopy = dataClass.getMessageAttachments();
    if (messageAttachmentsCopy != null) {
      // The array is sized from size() and filled by a running index in the collection's iteration
      // order; an empty collection still writes a zero-length property.
      GenericDocument[] messageAttachmentsConv = new GenericDocument[messageAttachmentsCopy.size()];
      int i = 0;
      for (Attachment messageAttachments : messageAttachmentsCopy) {
        // Each Attachment becomes its own nested document through its document class.
        messageAttachmentsConv[i++] = GenericDocument.fromDocumentClass(messageAttachments);
      }
      builder.setPropertyDocument("messageAttachments", messageAttachmentsConv);
    }
    return builder.build();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // messageType, body and senderId are REQUIRED, the three dates OPTIONAL, and recipients and
    // attachments REPEATED; nested DateTime and Attachment properties are not indexed.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("messageType")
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
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("senderId")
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
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dateSent", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dateReceived", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("dateRead", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("messageAttachments", "com.google.android.appfunctions.schema.common.v1.types.Attachment")
        .setCardinality(PropertyConfig.CARDINALITY_REPEATED)
        .setShouldIndexNestedProperties(false)
        .build())
      .build();
  }

  /**
   * DateTime and Attachment are returned because properties of this schema refer to their schema
   * type names.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> deps = new ArrayList<>();
    deps.add(DateTime.class);
    deps.add(Attachment.class);
    return deps;
  }
}
