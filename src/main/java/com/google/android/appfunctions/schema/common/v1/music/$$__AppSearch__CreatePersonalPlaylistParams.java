/*
 * Converts CreatePersonalPlaylistParams objects to and from AppSearch GenericDocuments and
 * describes their AppSearch schema: a single string "title" and a repeated string "itemIds".
 * fromGenericDocument and toGenericDocument are inverse mappings keyed by the same property names
 * that getSchema declares. All of them share SCHEMA_NAME, so renaming a property or the schema
 * means changing every place together. The class holds no state.
 */
package com.google.android.appfunctions.schema.common.v1.music;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * AppSearch document class factory implementation for {@link CreatePersonalPlaylistParams}.
 */
public final class $$__AppSearch__CreatePersonalPlaylistParams implements DocumentClassFactory<CreatePersonalPlaylistParams> {

    /**
     * Schema type stamped on every document built by toGenericDocument and reported by
     * getSchemaName; documents stored under a different type name will not match this schema.
     */
    @NonNull
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams";

    @NonNull
    @Override
    public CreatePersonalPlaylistParams fromGenericDocument(@NonNull GenericDocument genericDoc, @NonNull DocumentClassMappingContext documentClassMappingContext) {
        // Namespace and id are copied straight through, so a round trip keeps the document's
        // identity.
        final String namespace = genericDoc.getNamespace();
        final String id = genericDoc.getId();
        String title = null;
        // A string property is always stored as an array; the single title is its first element,
        // and a missing or empty array leaves title null.
        final String[] title_repeated = genericDoc.getPropertyStringArray("title");
        if (title_repeated != null && title_repeated.length != 0) {
             title = title_repeated[0];
        }
        // An absent "itemIds" gives an empty list rather than null. A present one is wrapped with
        // Arrays.asList, which is fixed-size, so callers cannot add to or remove from it.
        List<String> itemIds = Collections.emptyList();
        final String[] itemIds_repeated = genericDoc.getPropertyStringArray("itemIds");
        if (itemIds_repeated != null) {
             itemIds = Arrays.asList(itemIds_repeated);
        }

        CreatePersonalPlaylistParams documentClassMappingResult = new CreatePersonalPlaylistParams(
            namespace,
            id,
            title,
            itemIds
        );
        return documentClassMappingResult;
    }

    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull CreatePersonalPlaylistParams documentClass) {
        // The builder takes namespace, id and schema type in that order; the schema type must be
        // SCHEMA_NAME for getSchema to apply.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), SCHEMA_NAME);
        final String title_field = documentClass.getTitle();
        // A null title is skipped rather than written, so the built document has no "title"
        // property at all.
        if (title_field != null) {
            builder.setPropertyString("title", title_field);
        }
        final List<String> itemIds_field = documentClass.getItemIds();
        // The list is copied into an array, so a list of ["a", "b"] becomes a two-value "itemIds"
        // property; a null list writes nothing.
        if (itemIds_field != null) {
            builder.setPropertyString("itemIds", itemIds_field.toArray(new String[0]));
        }
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?> > getDependencyDocumentClasses() {
        // Both properties are plain strings, so no nested document classes need their schemas
        // registered alongside this one.
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        // Both properties use no tokenizer, no indexing and no joining, so their values are stored
        // but cannot be matched by search queries. "title" is declared required and "itemIds"
        // repeated.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("itemIds").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
