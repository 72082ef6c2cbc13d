package com.google.android.appfunctions.schema.common.v1.email;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

/** Factory class for `SendEmailParams`. */
public final class $$__AppSearch__SendEmailParams implements DocumentClassFactory<SendEmailParams> {
  /**
   * The schema name is the fully qualified class name, so renaming or moving the class changes the
   * stored type unless this string is kept.
   */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.email.SendEmailParams";

  @Override
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Converts a {@link GenericDocument} to an instance of the annotated class.
   *
   * <p>This method is called by AppSearch when converting a {@link GenericDocument} back to a
   * document class.
   *
   * @param genericDocument The {@link GenericDocument} to transform. Can't be {@code null}.
   * @param documentClassMappingContext The factory to fetch instances of classes annotated with
   *     `Document` from.
   */
  @NonNull
  @Override
  public SendEmailParams fromGenericDocument(
      @NonNull GenericDocument genericDocument,
      @NonNull DocumentClassMappingContext documentClassMappingContext)
      throws AppSearchException {
    String namespace = genericDocument.getNamespace();
    String id = genericDocument.getId();
    // A missing property yields null here; only the first value is taken, so any extra values are
    // dropped.
    String[] emailId_array = genericDocument.getPropertyStringArray("emailId");
    String emailId = null;
    if (emailId_array != null && emailId_array.length != 0) {
      emailId = emailId_array[0];
    }
    // A null emailId is passed through as is even though the schema marks it required; nothing
    // here rejects it.
    return new SendEmailParams(
        namespace,
        id,
        emailId);
  }

  /**
   * Converts an instance of the annotated class to a {@link GenericDocument}.
   *
   * <p>This method is called by AppSearch when converting a document class back to a {@link
   * GenericDocument}.
   *
   * @param document The instance of the annotated class to transform.
   */
  @NonNull
  @Override
  public GenericDocument toGenericDocument(@NonNull SendEmailParams document)
      throws AppSearchException {
    GenericDocument.Builder<?> builder =
        new GenericDocument.Builder<>(
            document.getNamespace(), document.getId(), SCHEMA_NAME);
    String emailId = document.getEmailId();
    // A null emailId is left off the document rather than stored as an empty value.
    if (emailId != null) {
      builder.setPropertyString("emailId", emailId);
    }
    return builder.build();
  }

  /** Returns the {@link AppSearchSchema} for the annotated class. */
  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // The property name must match the string used in both conversions; changing one side alone
    // silently drops the value on round trip.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("emailId")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
            .build());
    return builder.build();
  }

  /**
   * Returns the document classes of all the document-typed properties the annotated
   * document has.
   */
  @NonNull
  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No document-typed properties, so there are no nested schemas to register.
    return Collections.emptyList();
  }
}
