/*
 * Converts UpdatePersonalPlaylistParams objects to and from AppSearch GenericDocuments and defines
 * the schema for them: a required string "playlistId" and two optional nested documents, "title"
 * as a SetStringField and "itemIds" as a SetStringListField. fromGenericDocument turns those
 * nested documents back into their document classes through the supplied mapping context, and
 * toGenericDocument converts them out with GenericDocument.fromDocumentClass.
 * getDependencyDocumentClasses exposes the two nested classes so their schemas are available
 * alongside this one. The class holds no state.
 */
package com.google.android.appfunctions.schema.common.v1.music;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;

import java.util.ArrayList;
import java.util.List;

/**
 * AppSearch document class factory implementation for {@link UpdatePersonalPlaylistParams}.
 */
public final class $$__AppSearch__UpdatePersonalPlaylistParams implements DocumentClassFactory<UpdatePersonalPlaylistParams> {

    /**
     * Schema type name shared by the builder in toGenericDocument, getSchema and getSchemaName.
     */
    @NonNull
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams";

    @NonNull
    @Override
    public UpdatePersonalPlaylistParams fromGenericDocument(@NonNull GenericDocument genericDoc, @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
        final String namespace = genericDoc.getNamespace();
        final String id = genericDoc.getId();
        String playlistId = null;
        // playlistId is the first value of its string array; an absent or empty property yields
        // null.
        final String[] playlistId_repeated = genericDoc.getPropertyStringArray("playlistId");
        if (playlistId_repeated != null && playlistId_repeated.length != 0) {
             playlistId = playlistId_repeated[0];
        }
        SetStringField title = null;
        // Here "title" is a nested document rather than a plain string, so an absent property
        // gives a null SetStringField and a present one is mapped through the shared context.
        final GenericDocument title_repeated = genericDoc.getPropertyDocument("title");
        if (title_repeated != null) {
            title =  title_repeated.toDocumentClass(SetStringField.class, documentClassMappingContext);
        }
        SetStringListField itemIds = null;
        final GenericDocument itemIds_repeated = genericDoc.getPropertyDocument("itemIds");
        if (itemIds_repeated != null) {
            // "itemIds" is likewise one nested document holding the list, not a repeated string
            // property, so absence gives null rather than an empty list.
            itemIds =  itemIds_repeated.toDocumentClass(SetStringListField.class, documentClassMappingContext);
        }

        // The arguments follow the constructor's order: namespace, id, playlistId, title, itemIds.
        UpdatePersonalPlaylistParams documentClassMappingResult = new UpdatePersonalPlaylistParams(
            namespace,
            id,
            playlistId,
            title,
            itemIds
        );
        return documentClassMappingResult;
    }

    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull UpdatePersonalPlaylistParams documentClass) throws AppSearchException {
        // Uses the object's namespace and id so an update document keeps the identity it was
        // created with.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), SCHEMA_NAME);
        final String playlistId_field = documentClass.getPlaylistId();
        // Each field is written only when non-null, so a field left unset is omitted from the
        // document entirely.
        if (playlistId_field != null) {
            builder.setPropertyString("playlistId", playlistId_field);
        }
        final SetStringField title_field = documentClass.getTitle();
        if (title_field != null) {
            // Nested objects are converted to standalone GenericDocuments before being attached; a
            // conversion failure is thrown as AppSearchException.
            builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title_field));
        }
        final SetStringListField itemIds_field = documentClass.getItemIds();
        if (itemIds_field != null) {
            builder.setPropertyDocument("itemIds", GenericDocument.fromDocumentClass(itemIds_field));
        }
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?> > getDependencyDocumentClasses() throws AppSearchException {
        // Declares the two nested classes so their schemas can be set together with this one;
        // without them the document properties in getSchema would refer to schema names that are
        // not registered.
        final List<Class<?> > dependencyList = new ArrayList<>();
        dependencyList.add(SetStringField.class);
        dependencyList.add(SetStringListField.class);
        return dependencyList;
    }

    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        // The target schema names for "title" and "itemIds" are given as strings and must equal
        // the nested classes' schema names. No property is indexed, tokenized or joinable, and the
        // nested properties are not indexed either.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("playlistId").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("title", "com.google.android.appfunctions.schema.common.v1.types.SetStringField").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("itemIds", "com.google.android.appfunctions.schema.common.v1.types.SetStringListField").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
            .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
