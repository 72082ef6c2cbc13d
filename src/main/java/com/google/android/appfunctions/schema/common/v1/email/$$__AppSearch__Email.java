/*
 * Converts Email objects to and from AppSearch GenericDocuments under SCHEMA_NAME and declares the
 * schema AppSearch needs to store them. Strings and string lists are handled as in the other email
 * factories, isDraft travels as a boolean property, and the three dates are nested DateTime
 * documents converted through DateTime's own document-class mapping. Because the schema refers to
 * DateTime by its schema name, getDependencyDocumentClasses lists DateTime so that its schema is
 * available whenever this one is set. The nested conversions can throw AppSearchException, which
 * is why both directions declare it.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * AppSearch document factory that converts {@link Email} to and from {@link GenericDocument}.
 */
public final class $$__AppSearch__Email implements DocumentClassFactory<Email> {
  /**
   * The {@link GenericDocument.Builder#setSchemaType(String)} value that
   * this Factory's documents should be stored as.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.email.Email";

  /**
   * Keys for the string, string-list, boolean and nested-document properties; each is used
   * identically by reading, writing and getSchema.
   */
  private static final java.lang.String SUBJECT_PROPERTY = "subject";

  private static final java.lang.String MESSAGE_PROPERTY = "message";

  private static final java.lang.String SENDER_ID_PROPERTY = "senderId";

  private static final java.lang.String RECIPIENT_IDS_PROPERTY = "recipientIds";

  private static final java.lang.String CC_RECIPIENT_IDS_PROPERTY = "ccRecipientIds";

  private static final java.lang.String BCC_RECIPIENT_IDS_PROPERTY = "bccRecipientIds";

  private static final java.lang.String IS_DRAFT_PROPERTY = "isDraft";

  /**
   * Keys of the three nested DateTime properties, read with getPropertyDocument and written with
   * setPropertyDocument.
   */
  private static final java.lang.String DATE_SENT_PROPERTY = "dateSent";

  private static final java.lang.String DATE_RECEIVED_PROPERTY = "dateReceived";

  private static final java.lang.String DATE_READ_PROPERTY = "dateRead";

  /**
   * Rebuilds an Email from a stored document; namespace and id come from the document itself, and
   * mappingContext is passed through to the nested DateTime conversions.
   */
  @NonNull
  @Override
  public Email fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    java.lang.String[] _getSubjectCopy = genericDoc.getPropertyStringArray(SUBJECT_PROPERTY);
    java.lang.String subject;
    // A missing or empty array gives null; only the first of several stored values is kept.
    if (_getSubjectCopy != null && _getSubjectCopy.length != 0) {
      subject = _getSubjectCopy[0];
    } else {
      subject = null;
    }
    java.lang.String[] _getMessageCopy = genericDoc.getPropertyStringArray(MESSAGE_PROPERTY);
    java.lang.String message;
    if (_getMessageCopy != null && _getMessageCopy.length != 0) {
      message = _getMessageCopy[0];
    } else {
      message = null;
    }
    java.lang.String[] _getSenderIdCopy = genericDoc.getPropertyStringArray(SENDER_ID_PROPERTY);
    java.lang.String senderId;
    if (_getSenderIdCopy != null && _getSenderIdCopy.length != 0) {
      senderId = _getSenderIdCopy[0];
    } else {
      senderId = null;
    }
    java.lang.String[] _getRecipientIdsCopy = genericDoc.getPropertyStringArray(RECIPIENT_IDS_PROPERTY);
    List<java.lang.String> recipientIds;
    // A stored array, even an empty one, becomes a fixed-size list backed by it, and a missing
    // property becomes an empty list, so the three list fields are never null after reading.
    if (_getRecipientIdsCopy != null) {
      recipientIds = Arrays.asList(_getRecipientIdsCopy);
    } else {
      recipientIds = Collections.emptyList();
    }
    java.lang.String[] _getCcRecipientIdsCopy = genericDoc.getPropertyStringArray(CC_RECIPIENT_IDS_PROPERTY);
    List<java.lang.String> ccRecipientIds;
    if (_getCcRecipientIdsCopy != null) {
      ccRecipientIds = Arrays.asList(_getCcRecipientIdsCopy);
    } else {
      ccRecipientIds = Collections.emptyList();
    }
    java.lang.String[] _getBccRecipientIdsCopy = genericDoc.getPropertyStringArray(BCC_RECIPIENT_IDS_PROPERTY);
    List<java.lang.String> bccRecipientIds;
    if (_getBccRecipientIdsCopy != null) {
      bccRecipientIds = Arrays.asList(_getBccRecipientIdsCopy);
    } else {
      bccRecipientIds = Collections.emptyList();
    }
    boolean[] _getIsDraftCopy = genericDoc.getPropertyBooleanArray(IS_DRAFT_PROPERTY);
    java.lang.Boolean isDraft;
    // A boolean array holds no null elements, so a missing or empty property is the only way to
    // get null; isDraft therefore has three states: true, false, or unknown.
    if (_getIsDraftCopy != null && _getIsDraftCopy.length != 0) {
      isDraft = _getIsDraftCopy[0];
    } else {
      isDraft = null;
    }
    // getPropertyDocument yields the first nested document or null; a stored document is turned
    // into a DateTime by the mapping for DateTime.class using mappingContext, and that step may
    // throw AppSearchException.
    GenericDocument _getDateSentCopy = genericDoc.getPropertyDocument(DATE_SENT_PROPERTY);
    com.google.android.appfunctions.schema.common.v1.types.DateTime dateSent;
    if (_getDateSentCopy != null) {
      dateSent = _getDateSentCopy.toDocumentClass(com.google.android.appfunctions.schema.common.v1.types.DateTime.class, mappingContext);
    } else {
      dateSent = null;
    }
    GenericDocument _getDateReceivedCopy = genericDoc.getPropertyDocument(DATE_RECEIVED_PROPERTY);
    com.google.android.appfunctions.schema.common.v1.types.DateTime dateReceived;
    if (_getDateReceivedCopy != null) {
      dateReceived = _getDateReceivedCopy.toDocumentClass(com.google.android.appfunctions.schema.common.v1.types.DateTime.class, mappingContext);
    } else {
      dateReceived = null;
    }
    GenericDocument _getDateReadCopy = genericDoc.getPropertyDocument(DATE_READ_PROPERTY);
    com.google.android.appfunctions.schema.common.v1.types.DateTime dateRead;
    if (_getDateReadCopy != null) {
      dateRead = _getDateReadCopy.toDocumentClass(com.google.android.appfunctions.schema.common.v1.types.DateTime.class, mappingContext);
    } else {
      dateRead = null;
    }
    // Twelve arguments are passed by position; the three DateTime values share a type, so
    // reordering dateSent, dateReceived and dateRead would still compile and silently swap them.
    Email _instance = new Email(namespace, id, subject, message, senderId, recipientIds, ccRecipientIds, bccRecipientIds, isDraft, dateSent, dateReceived, dateRead);
    return _instance;
  }

  /**
   * Writes each non-null field and nothing for a null one, so a null list is read back later as an
   * empty list rather than null.
   */
  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull final Email email) throws AppSearchException {
    GenericDocument.Builder<?> genericDocBuilder =
      new GenericDocument.Builder<>(email.getNamespace(), email.getId(), SCHEMA_NAME);
    java.lang.String subject = email.getSubject();
    if (subject != null) {
      genericDocBuilder.setPropertyString(SUBJECT_PROPERTY, subject);
    }
    java.lang.String message = email.getMessage();
    if (message != null) {
      genericDocBuilder.setPropertyString(MESSAGE_PROPERTY, message);
    }
    java.lang.String senderId = email.getSenderId();
    if (senderId != null) {
      genericDocBuilder.setPropertyString(SENDER_ID_PROPERTY, senderId);
    }
    List<java.lang.String> recipientIds = email.getRecipientIds();
    if (recipientIds != null) {
      genericDocBuilder.setPropertyString(RECIPIENT_IDS_PROPERTY, recipientIds.toArray(new java.lang.String[0]));
    }
    List<java.lang.String> ccRecipientIds = email.getCcRecipientIds();
    if (ccRecipientIds != null) {
      genericDocBuilder.setPropertyString(CC_RECIPIENT_IDS_PROPERTY, ccRecipientIds.toArray(new java.lang.String[0]));
    }
    List<java.lang.String> bccRecipientIds = email.getBccRecipientIds();
    if (bccRecipientIds != null) {
      genericDocBuilder.setPropertyString(BCC_RECIPIENT_IDS_PROPERTY, bccRecipientIds.toArray(new java.lang.String[0]));
    }
    java.lang.Boolean isDraft = email.isDraft();
    if (isDraft != null) {
      // Only a non-null isDraft reaches here; it is unboxed into the boolean property.
      genericDocBuilder.setPropertyBoolean(IS_DRAFT_PROPERTY, isDraft);
    }
    com.google.android.appfunctions.schema.common.v1.types.DateTime dateSent = email.getDateSent();
    if (dateSent != null) {
      // fromDocumentClass converts the DateTime through its own document-class mapping and may
      // throw AppSearchException, which propagates out of this method.
      genericDocBuilder.setPropertyDocument(DATE_SENT_PROPERTY, GenericDocument.fromDocumentClass(dateSent));
    }
    com.google.android.appfunctions.schema.common.v1.types.DateTime dateReceived = email.getDateReceived();
    if (dateReceived != null) {
      genericDocBuilder.setPropertyDocument(DATE_RECEIVED_PROPERTY, GenericDocument.fromDocumentClass(dateReceived));
    }
    com.google.android.appfunctions.schema.common.v1.types.DateTime dateRead = email.getDateRead();
    if (dateRead != null) {
      genericDocBuilder.setPropertyDocument(DATE_READ_PROPERTY, GenericDocument.fromDocumentClass(dateRead));
    }
    return genericDocBuilder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    // DateTime is listed because the three date properties refer to its schema by name; a new
    // mutable ArrayList is returned on each call.
    List<Class<?>> dependencies = new ArrayList<>();
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.DateTime.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() {
    // Subject, message, senderId, isDraft and the dates use cardinality 2 (AppSearch's
    // CARDINALITY_OPTIONAL) and the id lists use 1 (CARDINALITY_REPEATED). The schema type string
    // of each DocumentPropertyConfig must equal DateTime's schema name so AppSearch can resolve
    // the nested type. setShouldIndexNestedProperties(false) keeps the DateTime fields out of this
    // type's index, and the NONE string settings store values without term matching or joins.
    AppSearchSchema schema = new AppSearchSchema.Builder(SCHEMA_NAME)
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(SUBJECT_PROPERTY)
    .setCardinality(2)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(MESSAGE_PROPERTY)
    .setCardinality(2)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(SENDER_ID_PROPERTY)
    .setCardinality(2)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(RECIPIENT_IDS_PROPERTY)
    .setCardinality(1)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(CC_RECIPIENT_IDS_PROPERTY)
    .setCardinality(1)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(BCC_RECIPIENT_IDS_PROPERTY)
    .setCardinality(1)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder(IS_DRAFT_PROPERTY)
    .setCardinality(2)
    .build())
    .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(DATE_SENT_PROPERTY, "com.google.android.appfunctions.schema.common.v1.types.DateTime")
    .setCardinality(2)
    .setShouldIndexNestedProperties(false)
    .build())
    .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(DATE_RECEIVED_PROPERTY, "com.google.android.appfunctions.schema.common.v1.types.DateTime")
    .setCardinality(2)
    .setShouldIndexNestedProperties(false)
    .build())
    .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(DATE_READ_PROPERTY, "com.google.android.appfunctions.schema.common.v1.types.DateTime")
    .setCardinality(2)
    .setShouldIndexNestedProperties(false)
    .build())
    .build();
    return schema;
  }

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
