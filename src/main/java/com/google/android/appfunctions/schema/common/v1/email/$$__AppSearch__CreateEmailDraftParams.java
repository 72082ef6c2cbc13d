/*
 * Converts CreateEmailDraftParams to and from AppSearch GenericDocuments under SCHEMA_NAME and
 * supplies the matching schema. Three single-valued strings (subject, message, senderAccountId)
 * and three string lists of recipient, cc and bcc ids travel as string properties, all keyed by
 * the shared constants. Writing skips null values, and reading turns a missing single value into
 * null and a missing list into an empty list, so a draft whose lists were null comes back with
 * empty lists instead. Namespace and id ride on the document itself rather than in properties.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * AppSearch document factory that converts {@link CreateEmailDraftParams} to and from
 * {@link GenericDocument}.
 */
public final class $$__AppSearch__CreateEmailDraftParams implements DocumentClassFactory<CreateEmailDraftParams> {
  /**
   * The {@link GenericDocument.Builder#setSchemaType(String)} value that
   * this Factory's documents should be stored as.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams";

  /**
   * Property keys used alike by fromGenericDocument, toGenericDocument and getSchema; changing one
   * renames the stored property in all three.
   */
  private static final java.lang.String SUBJECT_PROPERTY = "subject";

  private static final java.lang.String MESSAGE_PROPERTY = "message";

  private static final java.lang.String SENDER_ACCOUNT_ID_PROPERTY = "senderAccountId";

  private static final java.lang.String RECIPIENT_IDS_PROPERTY = "recipientIds";

  private static final java.lang.String CC_RECIPIENT_IDS_PROPERTY = "ccRecipientIds";

  private static final java.lang.String BCC_RECIPIENT_IDS_PROPERTY = "bccRecipientIds";

  @NonNull
  @Override
  public CreateEmailDraftParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    java.lang.String[] _getSubjectCopy = genericDoc.getPropertyStringArray(SUBJECT_PROPERTY);
    java.lang.String subject;
    // A missing or empty array gives null, and only the first of several stored values is kept.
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
    java.lang.String[] _getSenderAccountIdCopy = genericDoc.getPropertyStringArray(SENDER_ACCOUNT_ID_PROPERTY);
    java.lang.String senderAccountId;
    if (_getSenderAccountIdCopy != null && _getSenderAccountIdCopy.length != 0) {
      senderAccountId = _getSenderAccountIdCopy[0];
    } else {
      senderAccountId = null;
    }
    java.lang.String[] _getRecipientIdsCopy = genericDoc.getPropertyStringArray(RECIPIENT_IDS_PROPERTY);
    List<java.lang.String> recipientIds;
    // Lists need only a null check: an empty stored array becomes an empty list and a missing
    // property becomes Collections.emptyList(), so these fields are never null here. Arrays.asList
    // gives a fixed-size view of the array, so add or remove on it throws.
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
    // Arguments are passed by position, so their order must match the constructor's parameters;
    // swapping recipientIds and ccRecipientIds would still compile and silently mix the two lists.
    CreateEmailDraftParams _instance = new CreateEmailDraftParams(namespace, id, subject, message, senderAccountId, recipientIds, ccRecipientIds, bccRecipientIds);
    return _instance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull final CreateEmailDraftParams createEmailDraftParams) {
    // The builder takes namespace, id and schema type up front; they become the document's
    // identity rather than properties.
    GenericDocument.Builder<?> genericDocBuilder =
      new GenericDocument.Builder<>(createEmailDraftParams.getNamespace(), createEmailDraftParams.getId(), SCHEMA_NAME);
    java.lang.String subject = createEmailDraftParams.getSubject();
    // Null single values are left unset, which reads back as null.
    if (subject != null) {
      genericDocBuilder.setPropertyString(SUBJECT_PROPERTY, subject);
    }
    java.lang.String message = createEmailDraftParams.getMessage();
    if (message != null) {
      genericDocBuilder.setPropertyString(MESSAGE_PROPERTY, message);
    }
    java.lang.String senderAccountId = createEmailDraftParams.getSenderAccountId();
    if (senderAccountId != null) {
      genericDocBuilder.setPropertyString(SENDER_ACCOUNT_ID_PROPERTY, senderAccountId);
    }
    List<java.lang.String> recipientIds = createEmailDraftParams.getRecipientIds();
    // A null list is left unset and reads back as an empty list, not null; an empty list is
    // written as a zero-length array and also reads back empty.
    if (recipientIds != null) {
      // toArray(new String[0]) lets the list allocate a String array of the right size for the
      // varargs setter.
      genericDocBuilder.setPropertyString(RECIPIENT_IDS_PROPERTY, recipientIds.toArray(new java.lang.String[0]));
    }
    List<java.lang.String> ccRecipientIds = createEmailDraftParams.getCcRecipientIds();
    if (ccRecipientIds != null) {
      genericDocBuilder.setPropertyString(CC_RECIPIENT_IDS_PROPERTY, ccRecipientIds.toArray(new java.lang.String[0]));
    }
    List<java.lang.String> bccRecipientIds = createEmailDraftParams.getBccRecipientIds();
    if (bccRecipientIds != null) {
      genericDocBuilder.setPropertyString(BCC_RECIPIENT_IDS_PROPERTY, bccRecipientIds.toArray(new java.lang.String[0]));
    }
    return genericDocBuilder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    // Every property is a plain string, so no nested document class needs registering.
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() {
    // Cardinality 1 is AppSearch's CARDINALITY_REPEATED, 2 CARDINALITY_OPTIONAL and 3
    // CARDINALITY_REQUIRED, so subject and message are optional, senderAccountId is required and
    // the three id lists repeat. Every property uses the NONE tokenizer, indexing and joinable
    // types, so values are stored and returned but not matched by term queries or used in joins.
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
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(SENDER_ACCOUNT_ID_PROPERTY)
    .setCardinality(3)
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
    .build();
    return schema;
  }

  @NonNull
  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
