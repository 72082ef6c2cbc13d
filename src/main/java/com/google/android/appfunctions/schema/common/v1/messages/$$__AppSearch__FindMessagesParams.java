/*
 * Converts FindMessagesParams objects to and from AppSearch GenericDocuments and declares the
 * matching AppSearch schema. fromGenericDocument reads each property by its string name and
 * rebuilds the object. Single-valued properties become their first array element or null, and
 * nested DateTime documents are converted back through the shared mapping context.
 * toGenericDocument writes the same properties in the other direction, leaving out null values.
 * getSchema has to use the same property names as both converters, and
 * getDependencyDocumentClasses names DateTime so its schema is available for the startTime and
 * endTime document properties.
 */
package com.google.android.appfunctions.schema.common.v1.messages;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.LongPropertyConfig;
import androidx.appsearch.app.AppSearchSchema.PropertyConfig;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__FindMessagesParams implements DocumentClassFactory<FindMessagesParams> {
  /**
   * Schema type name stamped on every document built here; getSchemaName and getSchema both return
   * it, which keeps stored documents and the declared schema matched.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Rebuilds the object from a stored document; namespace and id come from the document itself,
   * not from its properties.
   */
  @Override
  @NonNull
  public FindMessagesParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] senderIdCopy = genericDoc.getPropertyStringArray("senderId");
    String senderId;
    // An absent property and an empty array both give null; with several values only the first is
    // kept, so ["a","b"] yields "a".
    if (senderIdCopy == null || senderIdCopy.length == 0) {
      senderId = null;
    }
    else {
      senderId = senderIdCopy[0];
    }
    String[] recipientsIdsCopy = genericDoc.getPropertyStringArray("recipientsIds");
    List<String> recipientsIds;
    // Arrays.asList gives a fixed-size list backed by the returned array; an absent property
    // becomes an immutable empty list, so this field is never null even when toGenericDocument
    // skipped a null list.
    if (recipientsIdsCopy != null) {
      recipientsIds = Arrays.asList(recipientsIdsCopy);
    } else {
      recipientsIds = Collections.emptyList();
    }
    GenericDocument startTimeCopy = genericDoc.getPropertyDocument("startTime");
    DateTime startTime;
    if (startTimeCopy == null) {
      startTime = null;
    }
    else {
      // The nested document is mapped back with the same mapping context, so DateTime's own
      // conversion rules apply to it.
      startTime = startTimeCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    GenericDocument endTimeCopy = genericDoc.getPropertyDocument("endTime");
    DateTime endTime;
    if (endTimeCopy == null) {
      endTime = null;
    }
    else {
      endTime = endTimeCopy.toDocumentClass(DateTime.class, mappingContext);
    }
    String[] queryCopy = genericDoc.getPropertyStringArray("query");
    String query;
    if (queryCopy == null || queryCopy.length == 0) {
      query = null;
    }
    else {
      query = queryCopy[0];
    }
    boolean[] readCopy = genericDoc.getPropertyBooleanArray("read");
    Boolean read;
    // The boxed Boolean keeps three states: an absent property maps to null, not to false.
    if (readCopy == null || readCopy.length == 0) {
      read = null;
    }
    else {
      read = readCopy[0];
    }
    // getPropertyLong returns 0 when the property is missing, so an absent maxCount reads as 0;
    // the long is then narrowed to int and keeps only its low 32 bits, so 4294967297 would become
    // 1.
    int maxCount = (int) genericDoc.getPropertyLong("maxCount");
    return new FindMessagesParams(namespace, id, senderId, recipientsIds, startTime, endTime, query, read, maxCount);
  }

  /**
   * Writes each non-null field under the same property name fromGenericDocument reads, so null
   * fields read back as null, or as an empty list for recipientsIds.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull FindMessagesParams dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String senderId = dataClass.getSenderId();
    if (senderId != null) {
      builder.setPropertyString("senderId", senderId);
    }
    Collection<String> recipientsIdsCopy = dataClass.getRecipientsIds();
    if (recipientsIdsCopy != null) {
      builder.setPropertyString("recipientsIds", recipientsIdsCopy.toArray(new String[0]));
    }
    DateTime startTimeCopy = dataClass.getStartTime();
    if (startTimeCopy != null) {
      builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(startTimeCopy));
    }
    DateTime endTimeCopy = dataClass.getEndTime();
    if (endTimeCopy != null) {
      builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(endTimeCopy));
    }
    String query = dataClass.getQuery();
    if (query != null) {
      builder.setPropertyString("query", query);
    }
    Boolean read = dataClass.getRead();
    if (read != null) {
      builder.setPropertyBoolean("read", read);
    }
    int maxCount = dataClass.getMaxCount();
    // maxCount is a primitive int, so it is always written, widened to long.
    builder.setPropertyLong("maxCount", maxCount);
    return builder.build();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // Declares each property's type and cardinality; strings get no tokenizing, indexing or
    // joining, and nested DateTime properties are not indexed, so these values are stored but not
    // matched by search terms.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("senderId")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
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
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("startTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("endTime", "com.google.android.appfunctions.schema.common.v1.types.DateTime")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
        .build())
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("query")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
        .setJoinableValueType(StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
        .build())
      .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("read")
        .setCardinality(PropertyConfig.CARDINALITY_OPTIONAL)
        .build())
      .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("maxCount")
        .setCardinality(PropertyConfig.CARDINALITY_REQUIRED)
        .setIndexingType(LongPropertyConfig.INDEXING_TYPE_NONE)
        .build())
      .build();
  }

  /**
   * Lists DateTime because startTime and endTime are document properties of that schema type,
   * whose schema has to be registered alongside this one.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    List<Class<?>> deps = new ArrayList<>();
    deps.add(DateTime.class);
    return deps;
  }
}
