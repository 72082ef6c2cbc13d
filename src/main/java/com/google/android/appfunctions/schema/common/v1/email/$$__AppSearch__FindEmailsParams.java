/*
 * Converts FindEmailsParams to and from AppSearch GenericDocuments under SCHEMA_NAME and declares
 * the schema behind them. The query, the sent and read flags, the sender, recipient and label
 * lists, maxCount and two nested DateTime bounds each map to one property keyed by a shared
 * constant. Absent values read back as null for the query, flags and times, as empty lists for the
 * lists and as 0 for maxCount; writing skips nulls but always sets maxCount. DateTime is reported
 * as a dependency so that its schema, which the time properties name, is registered with this one.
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
 * AppSearch document factory that converts {@link FindEmailsParams} to and from
 * {@link GenericDocument}.
 */
public final class $$__AppSearch__FindEmailsParams implements DocumentClassFactory<FindEmailsParams> {
  /**
   * The {@link GenericDocument.Builder#setSchemaType(String)} value that
   * this Factory's documents should be stored as.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams";

  private static final java.lang.String QUERY_PROPERTY = "query";

  /**
   * Keys for the two nested DateTime bounds, read with getPropertyDocument and written with
   * setPropertyDocument.
   */
  private static final java.lang.String START_TIME_PROPERTY = "startTime";

  private static final java.lang.String END_TIME_PROPERTY = "endTime";

  /**
   * Keys of the optional boolean filters, which read back as null when unset.
   */
  private static final java.lang.String SENT_PROPERTY = "sent";

  private static final java.lang.String READ_PROPERTY = "read";

  private static final java.lang.String SENDER_IDS_PROPERTY = "senderIds";

  private static final java.lang.String RECIPIENT_IDS_PROPERTY = "recipientIds";

  private static final java.lang.String LABELS_PROPERTY = "labels";

  private static final java.lang.String MAX_COUNT_PROPERTY = "maxCount";

  /**
   * Declares AppSearchException because converting the nested DateTime documents can fail.
   */
  @NonNull
  @Override
  public FindEmailsParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull final DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    java.lang.String[] _getQueryCopy = genericDoc.getPropertyStringArray(QUERY_PROPERTY);
    java.lang.String query;
    if (_getQueryCopy != null && _getQueryCopy.length != 0) {
      // A missing or empty query gives null; only the first of several stored values is kept.
      query = _getQueryCopy[0];
    } else {
      query = null;
    }
    GenericDocument _getStartTimeCopy = genericDoc.getPropertyDocument(START_TIME_PROPERTY);
    com.google.android.appfunctions.schema.common.v1.types.DateTime startTime;
    // A stored nested document is mapped to DateTime through mappingContext; a missing one leaves
    // the bound null.
    if (_getStartTimeCopy != null) {
      startTime = _getStartTimeCopy.toDocumentClass(com.google.android.appfunctions.schema.common.v1.types.DateTime.class, mappingContext);
    } else {
      startTime = null;
    }
    GenericDocument _getEndTimeCopy = genericDoc.getPropertyDocument(END_TIME_PROPERTY);
    com.google.android.appfunctions.schema.common.v1.types.DateTime endTime;
    if (_getEndTimeCopy != null) {
      endTime = _getEndTimeCopy.toDocumentClass(com.google.android.appfunctions.schema.common.v1.types.DateTime.class, mappingContext);
    } else {
      endTime = null;
    }
    boolean[] _getSentCopy = genericDoc.getPropertyBooleanArray(SENT_PROPERTY);
    java.lang.Boolean sent;
    if (_getSentCopy != null && _getSentCopy.length != 0) {
      // The Boolean keeps null for an unset flag, so true, false and unset stay distinguishable.
      sent = _getSentCopy[0];
    } else {
      sent = null;
    }
    boolean[] _getReadCopy = genericDoc.getPropertyBooleanArray(READ_PROPERTY);
    java.lang.Boolean read;
    if (_getReadCopy != null && _getReadCopy.length != 0) {
      read = _getReadCopy[0];
    } else {
      read = null;
    }
    java.lang.String[] _getSenderIdsCopy = genericDoc.getPropertyStringArray(SENDER_IDS_PROPERTY);
    List<java.lang.String> senderIds;
    // A stored array becomes a fixed-size list view and a missing one an empty list, so the three
    // lists are never null after reading.
    if (_getSenderIdsCopy != null) {
      senderIds = Arrays.asList(_getSenderIdsCopy);
    } else {
      senderIds = Collections.emptyList();
    }
    java.lang.String[] _getRecipientIdsCopy = genericDoc.getPropertyStringArray(RECIPIENT_IDS_PROPERTY);
    List<java.lang.String> recipientIds;
    if (_getRecipientIdsCopy != null) {
      recipientIds = Arrays.asList(_getRecipientIdsCopy);
    } else {
      recipientIds = Collections.emptyList();
    }
    java.lang.String[] _getLabelsCopy = genericDoc.getPropertyStringArray(LABELS_PROPERTY);
    List<java.lang.String> labels;
    if (_getLabelsCopy != null) {
      labels = Arrays.asList(_getLabelsCopy);
    } else {
      labels = Collections.emptyList();
    }
    // getPropertyLong gives 0 for a missing property; the (int) cast keeps only the low 32 bits,
    // so 4294967297 would read as 1 while int-range values round-trip unchanged.
    int maxCount = (int) genericDoc.getPropertyLong(MAX_COUNT_PROPERTY);
    // Eleven arguments are passed by position; startTime and endTime, sent and read, and the three
    // lists each share a type, so reordering them still compiles and swaps values silently.
    FindEmailsParams _instance = new FindEmailsParams(namespace, id, query, startTime, endTime, sent, read, senderIds, recipientIds, labels, maxCount);
    return _instance;
  }

  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull final FindEmailsParams emailSearchSpec) throws AppSearchException {
    GenericDocument.Builder<?> genericDocBuilder =
      new GenericDocument.Builder<>(emailSearchSpec.getNamespace(), emailSearchSpec.getId(), SCHEMA_NAME);
    java.lang.String query = emailSearchSpec.getQuery();
    if (query != null) {
      genericDocBuilder.setPropertyString(QUERY_PROPERTY, query);
    }
    com.google.android.appfunctions.schema.common.v1.types.DateTime startTime = emailSearchSpec.getStartTime();
    if (startTime != null) {
      // fromDocumentClass converts the bound through DateTime's own mapping and may throw
      // AppSearchException.
      genericDocBuilder.setPropertyDocument(START_TIME_PROPERTY, GenericDocument.fromDocumentClass(startTime));
    }
    com.google.android.appfunctions.schema.common.v1.types.DateTime endTime = emailSearchSpec.getEndTime();
    if (endTime != null) {
      genericDocBuilder.setPropertyDocument(END_TIME_PROPERTY, GenericDocument.fromDocumentClass(endTime));
    }
    java.lang.Boolean sent = emailSearchSpec.getSent();
    if (sent != null) {
      // Only a non-null flag is written; it is unboxed into the boolean property.
      genericDocBuilder.setPropertyBoolean(SENT_PROPERTY, sent);
    }
    java.lang.Boolean read = emailSearchSpec.getRead();
    if (read != null) {
      genericDocBuilder.setPropertyBoolean(READ_PROPERTY, read);
    }
    List<java.lang.String> senderIds = emailSearchSpec.getSenderIds();
    if (senderIds != null) {
      // A null list is skipped and will read back as an empty list, not null.
      genericDocBuilder.setPropertyString(SENDER_IDS_PROPERTY, senderIds.toArray(new java.lang.String[0]));
    }
    List<java.lang.String> recipientIds = emailSearchSpec.getRecipientIds();
    if (recipientIds != null) {
      genericDocBuilder.setPropertyString(RECIPIENT_IDS_PROPERTY, recipientIds.toArray(new java.lang.String[0]));
    }
    List<java.lang.String> labels = emailSearchSpec.getLabels();
    if (labels != null) {
      genericDocBuilder.setPropertyString(LABELS_PROPERTY, labels.toArray(new java.lang.String[0]));
    }
    // maxCount is always written, including 0, matching its required cardinality.
    genericDocBuilder.setPropertyLong(MAX_COUNT_PROPERTY, emailSearchSpec.getMaxCount());
    return genericDocBuilder.build();
  }

  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    // DateTime is listed because startTime and endTime name its schema; a new mutable list is
    // returned on every call.
    List<Class<?>> dependencies = new ArrayList<>();
    dependencies.add(com.google.android.appfunctions.schema.common.v1.types.DateTime.class);
    return dependencies;
  }

  @NonNull
  @Override
  public AppSearchSchema getSchema() {
    // Cardinality 1 is AppSearch's CARDINALITY_REPEATED, 2 CARDINALITY_OPTIONAL and 3
    // CARDINALITY_REQUIRED: the three lists repeat, maxCount is required and everything else is
    // optional. Nested DateTime fields are not indexed into this type, and the NONE settings store
    // strings and maxCount without term, range or join support.
    AppSearchSchema schema = new AppSearchSchema.Builder(SCHEMA_NAME)
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(QUERY_PROPERTY)
    .setCardinality(2)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(START_TIME_PROPERTY, "com.google.android.appfunctions.schema.common.v1.types.DateTime")
    .setCardinality(2)
    .setShouldIndexNestedProperties(false)
    .build())
    .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder(END_TIME_PROPERTY, "com.google.android.appfunctions.schema.common.v1.types.DateTime")
    .setCardinality(2)
    .setShouldIndexNestedProperties(false)
    .build())
    .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder(SENT_PROPERTY)
    .setCardinality(2)
    .build())
    .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder(READ_PROPERTY)
    .setCardinality(2)
    .build())
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(SENDER_IDS_PROPERTY)
    .setCardinality(1)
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
    .addProperty(new AppSearchSchema.StringPropertyConfig.Builder(LABELS_PROPERTY)
    .setCardinality(1)
    .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
    .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
    .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
    .build())
    .addProperty(new AppSearchSchema.LongPropertyConfig.Builder(MAX_COUNT_PROPERTY)
    .setCardinality(3)
    .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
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
