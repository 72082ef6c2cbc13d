/*
 * Maps ForwardMessageParams to and from AppSearch GenericDocuments and declares its schema of two
 * string properties: one messageId and a repeated recipientsIds list. Both converters and
 * getSchema rely on the same property names. The type has no nested documents, so it declares no
 * dependency classes.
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

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__ForwardMessageParams implements DocumentClassFactory<ForwardMessageParams> {
  /**
   * Schema type name given to the document builder in toGenericDocument and to getSchema.
   */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams";

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  @NonNull
  public ForwardMessageParams fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] messageIdCopy = genericDoc.getPropertyStringArray("messageId");
    String messageId;
    // A missing or empty messageId becomes null; values after the first are ignored.
    if (messageIdCopy == null || messageIdCopy.length == 0) {
      messageId = null;
    }
    else {
      messageId = messageIdCopy[0];
    }
    String[] recipientsIdsCopy = genericDoc.getPropertyStringArray("recipientsIds");
    List<String> recipientsIds;
    // A missing recipientsIds property becomes an immutable empty list; otherwise the list is a
    // fixed-size view of the stored array, so adding to it throws UnsupportedOperationException.
    if (recipientsIdsCopy != null) {
      recipientsIds = Arrays.asList(recipientsIdsCopy);
    } else {
      recipientsIds = Collections.emptyList();
    }
    return new ForwardMessageParams(namespace, id, messageId, recipientsIds);
  }

  /**
   * Null fields are skipped, so a null recipient list and an empty one both read back as an empty
   * list.
   */
  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull ForwardMessageParams dataClass) throws AppSearchException {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    String messageId = dataClass.getMessageId();
    if (messageId != null) {
      builder.setPropertyString("messageId", messageId);
    }
    Collection<String> recipientsIdsCopy = dataClass.getRecipientsIds();
    if (recipientsIdsCopy != null) {
      // toArray(new String[0]) sizes the array from the collection, so an empty collection writes
      // a zero-length property.
      builder.setPropertyString("recipientsIds", recipientsIdsCopy.toArray(new String[0]));
    }
    return builder.build();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    // messageId is declared REQUIRED and recipientsIds REPEATED; neither is tokenized, indexed or
    // joinable.
    return new AppSearchSchema.Builder(SCHEMA_NAME)
      .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("messageId")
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
      .build();
  }

  /**
   * No property holds a nested document, so no other schema is needed.
   */
  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    return Collections.emptyList();
  }
}
