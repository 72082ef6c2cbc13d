/*
 * Converts UpdateEmailParams to and from an AppSearch GenericDocument and declares the matching
 * schema. fromGenericDocument takes emailId as the first string value and turns each of the six
 * nested properties that is present into a SetStringNullableField, SetStringListField or
 * SetBooleanField through the mapping context; absent ones stay null. toGenericDocument does the
 * reverse and writes only non-null values, so a null field comes back as null after a round trip.
 * getSchema must declare the same property names and nested type names that the two converters
 * use, and getDependencyDocumentClasses lists the three nested classes those property types refer
 * to.
 */
package com.google.android.appfunctions.schema.common.v1.email;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.List;

/** Factory class for `UpdateEmailParams`. */
public final class $$__AppSearch__UpdateEmailParams implements DocumentClassFactory<UpdateEmailParams> {
  /**
   * toGenericDocument stamps this name on every document it builds, and getSchema registers it as
   * the type name, so the two always agree.
   */
  public static final String SCHEMA_NAME =
      "com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams";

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
  public UpdateEmailParams fromGenericDocument(
      @NonNull GenericDocument genericDocument,
      @NonNull DocumentClassMappingContext documentClassMappingContext)
      throws AppSearchException {
    String namespace = genericDocument.getNamespace();
    String id = genericDocument.getId();
    // The string is stored as an array; only element 0 is kept, and a missing property or an empty
    // array leaves emailId null.
    String[] emailId_array = genericDocument.getPropertyStringArray("emailId");
    String emailId = null;
    if (emailId_array != null && emailId_array.length != 0) {
      emailId = emailId_array[0];
    }
    // A missing nested property gives null here and the field stays null; the mapping context is
    // passed on so the nested document can be turned into its document class.
    GenericDocument subjectDoc = genericDocument.getPropertyDocument("subject");
    SetStringNullableField subject = null;
    if (subjectDoc != null) {
      subject = subjectDoc.toDocumentClass(SetStringNullableField.class, documentClassMappingContext);
    }
    GenericDocument messageDoc = genericDocument.getPropertyDocument("message");
    SetStringNullableField message = null;
    if (messageDoc != null) {
      message = messageDoc.toDocumentClass(SetStringNullableField.class, documentClassMappingContext);
    }
    // The three recipient lists are separate properties of the same type, each read on its own, so
    // any subset of them may be present.
    GenericDocument recipientIdsDoc = genericDocument.getPropertyDocument("recipientIds");
    SetStringListField recipientIds = null;
    if (recipientIdsDoc != null) {
      recipientIds = recipientIdsDoc.toDocumentClass(SetStringListField.class, documentClassMappingContext);
    }
    GenericDocument ccRecipientIdsDoc = genericDocument.getPropertyDocument("ccRecipientIds");
    SetStringListField ccRecipientIds = null;
    if (ccRecipientIdsDoc != null) {
      ccRecipientIds = ccRecipientIdsDoc.toDocumentClass(SetStringListField.class, documentClassMappingContext);
    }
    GenericDocument bccRecipientIdsDoc = genericDocument.getPropertyDocument("bccRecipientIds");
    SetStringListField bccRecipientIds = null;
    if (bccRecipientIdsDoc != null) {
      bccRecipientIds = bccRecipientIdsDoc.toDocumentClass(SetStringListField.class, documentClassMappingContext);
    }
    // isRead is a nested SetBooleanField document rather than a plain boolean, so it can be absent
    // and read back as null.
    GenericDocument isReadDoc = genericDocument.getPropertyDocument("isRead");
    SetBooleanField isRead = null;
    if (isReadDoc != null) {
      isRead = isReadDoc.toDocumentClass(SetBooleanField.class, documentClassMappingContext);
    }
    // Arguments are positional: subject and message share a type, and so do the three recipient
    // lists, so a swapped order would still compile but would put values in the wrong fields.
    return new UpdateEmailParams(
        namespace,
        id,
        emailId,
        subject,
        message,
        recipientIds,
        ccRecipientIds,
        bccRecipientIds,
        isRead);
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
  public GenericDocument toGenericDocument(@NonNull UpdateEmailParams document)
      throws AppSearchException {
    // Namespace and id are copied from the object, and the schema type is always SCHEMA_NAME.
    GenericDocument.Builder<?> builder =
        new GenericDocument.Builder<>(
            document.getNamespace(), document.getId(), SCHEMA_NAME);
    // A null emailId is left out rather than written, which is why the reader has to handle a
    // missing or empty array.
    String emailId = document.getEmailId();
    if (emailId != null) {
      builder.setPropertyString("emailId", emailId);
    }
    // fromDocumentClass builds the nested document under the nested class's own schema type, which
    // has to match the type name given for the same property in getSchema.
    SetStringNullableField subject = document.getSubject();
    if (subject != null) {
      builder.setPropertyDocument("subject", GenericDocument.fromDocumentClass(subject));
    }
    SetStringNullableField message = document.getMessage();
    if (message != null) {
      builder.setPropertyDocument("message", GenericDocument.fromDocumentClass(message));
    }
    SetStringListField recipientIds = document.getRecipientIds();
    if (recipientIds != null) {
      builder.setPropertyDocument("recipientIds", GenericDocument.fromDocumentClass(recipientIds));
    }
    SetStringListField ccRecipientIds = document.getCcRecipientIds();
    if (ccRecipientIds != null) {
      builder.setPropertyDocument("ccRecipientIds", GenericDocument.fromDocumentClass(ccRecipientIds));
    }
    SetStringListField bccRecipientIds = document.getBccRecipientIds();
    if (bccRecipientIds != null) {
      builder.setPropertyDocument("bccRecipientIds", GenericDocument.fromDocumentClass(bccRecipientIds));
    }
    // Despite the boolean-style getter name, this returns the SetBooleanField wrapper or null.
    SetBooleanField isRead = document.isRead();
    if (isRead != null) {
      builder.setPropertyDocument("isRead", GenericDocument.fromDocumentClass(isRead));
    }
    return builder.build();
  }

  /** Returns the {@link AppSearchSchema} for the annotated class. */
  @NonNull
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // emailId is required but neither tokenized nor indexed nor joinable, so it is stored only and
    // cannot be matched by a search term or used in a join.
    builder.addProperty(
        new AppSearchSchema.StringPropertyConfig.Builder("emailId")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
            .build());
    // The second argument names the nested schema type and has to equal the nested class's schema
    // name; with nested indexing off, the inner fields of subject cannot be searched.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("subject", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
            .build());
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("message", "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
            .build());
    // recipientIds, ccRecipientIds and bccRecipientIds all point to the same nested type and all
    // use optional cardinality.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("recipientIds", "com.google.android.appfunctions.schema.common.v1.types.SetStringListField")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
            .build());
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("ccRecipientIds", "com.google.android.appfunctions.schema.common.v1.types.SetStringListField")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
            .build());
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("bccRecipientIds", "com.google.android.appfunctions.schema.common.v1.types.SetStringListField")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
            .build());
    // isRead is optional like the other nested properties, so a document without it still fits the
    // schema.
    builder.addProperty(
        new AppSearchSchema.DocumentPropertyConfig.Builder("isRead", "com.google.android.appfunctions.schema.common.v1.types.SetBooleanField")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setShouldIndexNestedProperties(false)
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
    // Each nested class appears once, even though SetStringNullableField backs two properties and
    // SetStringListField backs three, so that their schemas can be set up along with this one. A
    // new list is built on each call.
    List<Class<?>> dependencyClasses = new ArrayList<>();
    dependencyClasses.add(SetStringNullableField.class);
    dependencyClasses.add(SetStringListField.class);
    dependencyClasses.add(SetBooleanField.class);
    return dependencyClasses;
  }
}
