/*
 * Maps MusicItem objects to and from AppSearch GenericDocuments and builds the AppSearch schema
 * they are stored under. Scalar and list properties are copied directly. "deeplink", "thumbnail"
 * and "publishDate" are nested documents converted through their own document classes, Uri and
 * Date, using the mapping context. getDependencyDocumentClasses reports those nested classes so
 * their schemas can be registered together with this one, and getSchema refers to them by their
 * fully qualified schema names. Property names must agree across fromGenericDocument,
 * toGenericDocument and getSchema.
 */
package com.google.android.appfunctions.schema.common.v1.music;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.google.android.appfunctions.schema.common.v1.types.Date;
import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * AppSearch document class factory implementation for {@link MusicItem}.
 */
public final class $$__AppSearch__MusicItem implements DocumentClassFactory<MusicItem> {

    /**
     * Schema type written into every built document and returned by getSchemaName; getSchema
     * registers the properties under this name.
     */
    @NonNull
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.music.MusicItem";

    @NonNull
    @Override
    public MusicItem fromGenericDocument(@NonNull GenericDocument genericDoc, @NonNull DocumentClassMappingContext documentClassMappingContext) throws AppSearchException {
        // Namespace and id carry over unchanged, so a MusicItem read back keeps the identity it
        // was stored with.
        final String namespace = genericDoc.getNamespace();
        final String id = genericDoc.getId();
        String type = null;
        // Single-valued strings are read as arrays and only element 0 is kept; a missing or empty
        // array yields null.
        final String[] type_repeated = genericDoc.getPropertyStringArray("type");
        if (type_repeated != null && type_repeated.length != 0) {
             type = type_repeated[0];
        }
        Uri deeplink = null;
        // A nested document is converted to its Uri class using the same mapping context as the
        // parent, and an absent property leaves deeplink null. Any failure in that conversion
        // surfaces as the AppSearchException this method declares.
        final GenericDocument deeplink_repeated = genericDoc.getPropertyDocument("deeplink");
        if (deeplink_repeated != null) {
            deeplink =  deeplink_repeated.toDocumentClass(Uri.class, documentClassMappingContext);
        }
        String title = null;
        final String[] title_repeated = genericDoc.getPropertyStringArray("title");
        if (title_repeated != null && title_repeated.length != 0) {
             title = title_repeated[0];
        }
        // Repeated strings default to an empty list, never null. When present they are wrapped by
        // Arrays.asList into a fixed-size list backed by the array.
        List<String> artistNames = Collections.emptyList();
        final String[] artistNames_repeated = genericDoc.getPropertyStringArray("artistNames");
        if (artistNames_repeated != null) {
             artistNames = Arrays.asList(artistNames_repeated);
        }
        Date publishDate = null;
        // publishDate goes through the same nested conversion as deeplink, this time to the Date
        // class.
        final GenericDocument publishDate_repeated = genericDoc.getPropertyDocument("publishDate");
        if (publishDate_repeated != null) {
            publishDate =  publishDate_repeated.toDocumentClass(Date.class, documentClassMappingContext);
        }
        Long lengthInSeconds = null;
        // A boxed Long lets an absent length stay null instead of falling back to 0. A stored
        // array such as [215] yields 215, and any further values are ignored.
        final long[] lengthInSeconds_repeated = genericDoc.getPropertyLongArray("lengthInSeconds");
        if (lengthInSeconds_repeated != null && lengthInSeconds_repeated.length != 0) {
             lengthInSeconds = (lengthInSeconds_repeated[0]);
        }
        String description = null;
        final String[] description_repeated = genericDoc.getPropertyStringArray("description");
        if (description_repeated != null && description_repeated.length != 0) {
             description = description_repeated[0];
        }
        Uri thumbnail = null;
        final GenericDocument thumbnail_repeated = genericDoc.getPropertyDocument("thumbnail");
        if (thumbnail_repeated != null) {
            thumbnail =  thumbnail_repeated.toDocumentClass(Uri.class, documentClassMappingContext);
        }
        // childMusicItemIds follows the repeated-string rule: absent means an empty list, present
        // means a fixed-size view of the stored array.
        List<String> childMusicItemIds = Collections.emptyList();
        final String[] childMusicItemIds_repeated = genericDoc.getPropertyStringArray("childMusicItemIds");
        if (childMusicItemIds_repeated != null) {
             childMusicItemIds = Arrays.asList(childMusicItemIds_repeated);
        }

        // The arguments must follow the MusicItem constructor's parameter order, since several
        // neighbours share a type, for example title and description, or deeplink and thumbnail.
        // Swapping two of them would compile but silently exchange their values.
        MusicItem documentClassMappingResult = new MusicItem(
            namespace,
            id,
            type,
            deeplink,
            title,
            artistNames,
            publishDate,
            lengthInSeconds,
            description,
            thumbnail,
            childMusicItemIds
        );
        return documentClassMappingResult;
    }

    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    public GenericDocument toGenericDocument(@NonNull MusicItem documentClass) throws AppSearchException {
        // The document is created with the item's namespace and id and tagged with SCHEMA_NAME so
        // getSchema's property configs apply.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(documentClass.getNamespace(), documentClass.getId(), SCHEMA_NAME);
        final String type_field = documentClass.getType();
        // Every property below is written only when its getter returns non-null, so absent values
        // leave no property in the document.
        if (type_field != null) {
            builder.setPropertyString("type", type_field);
        }
        final Uri deeplink_field = documentClass.getDeeplink();
        if (deeplink_field != null) {
            // The nested Uri is converted into its own GenericDocument through its document class
            // before being attached as a document property.
            builder.setPropertyDocument("deeplink", GenericDocument.fromDocumentClass(deeplink_field));
        }
        final String title_field = documentClass.getTitle();
        if (title_field != null) {
            builder.setPropertyString("title", title_field);
        }
        final List<String> artistNames_field = documentClass.getArtistNames();
        if (artistNames_field != null) {
            // Lists become string arrays, so artists ["A", "B"] are stored as a two-value
            // property; an empty list still writes the property, with zero values.
            builder.setPropertyString("artistNames", artistNames_field.toArray(new String[0]));
        }
        final Date publishDate_field = documentClass.getPublishDate();
        if (publishDate_field != null) {
            builder.setPropertyDocument("publishDate", GenericDocument.fromDocumentClass(publishDate_field));
        }
        final Long lengthInSeconds_field = documentClass.getLengthInSeconds();
        if (lengthInSeconds_field != null) {
            // The boxed Long is unboxed here, which the null check above makes possible.
            builder.setPropertyLong("lengthInSeconds", lengthInSeconds_field);
        }
        final String description_field = documentClass.getDescription();
        if (description_field != null) {
            builder.setPropertyString("description", description_field);
        }
        final Uri thumbnail_field = documentClass.getThumbnail();
        if (thumbnail_field != null) {
            builder.setPropertyDocument("thumbnail", GenericDocument.fromDocumentClass(thumbnail_field));
        }
        final List<String> childMusicItemIds_field = documentClass.getChildMusicItemIds();
        if (childMusicItemIds_field != null) {
            // childMusicItemIds follows the same list-to-array conversion as artistNames.
            builder.setPropertyString("childMusicItemIds", childMusicItemIds_field.toArray(new String[0]));
        }
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?> > getDependencyDocumentClasses() throws AppSearchException {
        // Lists the nested document classes (Uri for deeplink and thumbnail, Date for publishDate)
        // whose schemas this schema refers to. Uri appears only once although two properties use
        // it.
        final List<Class<?> > dependencyList = new ArrayList<>();
        dependencyList.add(Uri.class);
        dependencyList.add(Date.class);
        return dependencyList;
    }

    @NonNull
    @Override
    public AppSearchSchema getSchema() {
        // Only "type" is required; the repeated properties are the two lists and everything else
        // is optional. No property is tokenized or indexed, and the nested document properties do
        // not index their own properties. Each nested property names its target schema by string,
        // and that string has to equal the schema name of the Uri or Date class.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("type").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("deeplink", "com.google.android.appfunctions.schema.common.v1.types.Uri").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("title").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("artistNames").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("publishDate", "com.google.android.appfunctions.schema.common.v1.types.Date").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
            .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("lengthInSeconds").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("description").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("thumbnail", "com.google.android.appfunctions.schema.common.v1.types.Uri").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build())
            .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("childMusicItemIds").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build())
            .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        // Returns the constant so callers and the schema agree on one type name.
        return SCHEMA_NAME;
    }
}
