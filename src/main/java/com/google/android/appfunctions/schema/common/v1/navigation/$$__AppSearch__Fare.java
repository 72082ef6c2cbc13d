/*
 * Converts Fare objects to and from GenericDocument form, a required "currency" string and a
 * required "amount" double, with no nested types. Currency follows the first-value-or-null rule.
 * Amount is a primitive that toGenericDocument always writes and fromGenericDocument always
 * produces.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public final class $$__AppSearch__Fare implements DocumentClassFactory<Fare> {
  /** The qualified schema name associated with the document class {@link Fare} */
  public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.navigation.Fare";

  @Override
  @NonNull
  public Fare fromGenericDocument(@NonNull GenericDocument genericDoc,
      @NonNull DocumentClassMappingContext mappingContext) {
    String namespace = genericDoc.getNamespace();
    String id = genericDoc.getId();
    String[] currencyProp = genericDoc.getPropertyStringArray("currency");
    String currency = null;
    if (currencyProp != null && currencyProp.length != 0) {
      currency = currencyProp[0];
    }
    // getPropertyDouble returns 0.0 when the property is missing or empty. A document without
    // "amount" therefore yields a Fare with amount 0.0 rather than an error.
    double amount = (double) genericDoc.getPropertyDouble("amount");
    return new Fare(namespace, id, currency, amount);
  }

  @Override
  @NonNull
  public GenericDocument toGenericDocument(@NonNull Fare instance) {
    GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME);
    String currency = instance.getCurrency();
    // Currency is omitted when null, and a document without it reads back with currency null.
    if (currency != null) {
      builder.setPropertyString("currency", currency);
    }
    // The amount is written unconditionally because a primitive double cannot be null. A zero
    // amount is stored as 0.0 and cannot be told apart from a missing one on read.
    builder.setPropertyDouble("amount", instance.getAmount());
    return builder.build();
  }

  @Override
  @NonNull
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.addProperty(new AppSearchSchema.StringPropertyConfig.Builder("currency").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build());
    // Only one value is expected per property. If several values are stored, getPropertyDouble
    // still returns just the first.
    builder.addProperty(new AppSearchSchema.DoublePropertyConfig.Builder("amount").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).build());
    return builder.build();
  }

  @Override
  @NonNull
  public String getSchemaName() {
    return SCHEMA_NAME;
  }
}
