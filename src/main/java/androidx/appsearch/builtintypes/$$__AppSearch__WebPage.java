/*
 * Converts between WebPage objects and GenericDocument records of the "builtin:WebPage" schema,
 * and describes that schema to the storage framework. fromGenericDocument reads the document's
 * metadata and properties, reduces each single-valued string property to its first element, turns
 * nested documents into PotentialAction and ImageObject objects, then assembles the result through
 * WebPage.Builder. toGenericDocument goes the other way and writes only the fields that are
 * non-null. The property names and cardinalities must agree across both conversions and getSchema,
 * and getDependencyDocumentClasses names the nested types whose schemas are needed alongside this
 * one.
 */
package androidx.appsearch.builtintypes;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Generated code to create {@link WebPage} from {@link GenericDocument}.
 */
public final class $$__AppSearch__WebPage implements DocumentClassFactory<WebPage> {
    /**
     * Serves as the schema type of every document built in toGenericDocument and as the type name
     * declared in getSchema.
     */
    public static final String SCHEMA_NAME = "builtin:WebPage";

    /**
     * Builds a WebPage from the document's namespace, id, score, creation time and time-to-live,
     * plus each mapped property, passing the same mappingContext into every nested conversion.
     */
    @Override
    public WebPage fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        int documentScore = genericDoc.getScore();
        long creationTimestampMillis = genericDoc.getCreationTimestampMillis();
        long documentTtlMillis = genericDoc.getTtlMillis();
        // Only the first value is kept, and a missing or empty array leaves null; for example,
        // ["Home", "Start"] yields "Home".
        String name2 = null;
        String[] name1 = genericDoc.getPropertyStringArray("name");
        if (name1 != null && name1.length != 0) {
            name2 = name1[0];
        }
        List<String> alternateNames2 = null;
        String[] alternateNames1 = genericDoc.getPropertyStringArray("alternateNames");
        // Unlike the single-valued fields, every value is kept, and an empty array gives an empty
        // list rather than null; Arrays.asList wraps the array in a fixed-size list.
        if (alternateNames1 != null) {
            alternateNames2 = Arrays.asList(alternateNames1);
        }
        String description2 = null;
        String[] description1 = genericDoc.getPropertyStringArray("description");
        if (description1 != null && description1.length != 0) {
            description2 = description1[0];
        }
        String image = null;
        String[] image1 = genericDoc.getPropertyStringArray("image");
        if (image1 != null && image1.length != 0) {
            image = image1[0];
        }
        String url2 = null;
        String[] url1 = genericDoc.getPropertyStringArray("url");
        if (url1 != null && url1.length != 0) {
            url2 = url1[0];
        }
        List<PotentialAction> potentialActions = null;
        // Each nested document is converted in array order, so the list index matches the stored
        // position.
        GenericDocument[] potentialAction1 = genericDoc.getPropertyDocumentArray("potentialActions");
        if (potentialAction1 != null) {
            potentialActions = new ArrayList<>(potentialAction1.length);
            for (int i = 0; i < potentialAction1.length; i++) {
                potentialActions.add(potentialAction1[i].toDocumentClass(PotentialAction.class, mappingContext));
            }
        }
        ImageObject favicon = null;
        // A missing favicon leaves the field null instead of failing.
        GenericDocument favicon1 = genericDoc.getPropertyDocument("favicon");
        if (favicon1 != null) {
            favicon = favicon1.toDocumentClass(ImageObject.class, mappingContext);
        }
        // Every setter is called even when its value is null, so absent properties reach the
        // builder as null.
        WebPage.Builder _builder = new WebPage.Builder(namespace, id);
        _builder.setDocumentScore(documentScore);
        _builder.setCreationTimestampMillis(creationTimestampMillis);
        _builder.setDocumentTtlMillis(documentTtlMillis);
        _builder.setName(name2);
        _builder.setAlternateNames(alternateNames2);
        _builder.setDescription(description2);
        _builder.setImage(image);
        _builder.setUrl(url2);
        _builder.setPotentialActions(potentialActions);
        _builder.setFavicon(favicon);
        return _builder.build();
    }

    /**
     * Builds the document under SCHEMA_NAME with the object's namespace, id and metadata, then
     * adds one property per non-null field.
     */
    @Override
    public GenericDocument toGenericDocument(WebPage dataClass) throws AppSearchException {
        GenericDocument.Builder<GenericDocument.Builder<?>> _builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        _builder.setScore(dataClass.getDocumentScore());
        _builder.setCreationTimestampMillis(dataClass.getCreationTimestampMillis());
        _builder.setTtlMillis(dataClass.getDocumentTtlMillis());
        // A null field writes no property, so converting back gives null for it.
        if (dataClass.getName() != null) {
            _builder.setPropertyString("name", dataClass.getName());
        }
        if (dataClass.getAlternateNames() != null) {
            // toArray with a zero-length array returns a new String array of the list's size
            // holding all its values.
            _builder.setPropertyString("alternateNames", dataClass.getAlternateNames().toArray(new String[0]));
        }
        if (dataClass.getDescription() != null) {
            _builder.setPropertyString("description", dataClass.getDescription());
        }
        if (dataClass.getImage() != null) {
            _builder.setPropertyString("image", dataClass.getImage());
        }
        if (dataClass.getUrl() != null) {
            _builder.setPropertyString("url", dataClass.getUrl());
        }
        if (dataClass.getPotentialActions() != null) {
            // The array is sized from the list, then filled in iteration order, so list index i
            // becomes array slot i.
            GenericDocument[] potentialAction = new GenericDocument[dataClass.getPotentialActions().size()];
            int i = 0;
            for (Iterator<PotentialAction> it = dataClass.getPotentialActions().iterator(); it.hasNext(); ) {
                potentialAction[i] = GenericDocument.fromDocumentClass(it.next());
                i++;
            }
            _builder.setPropertyDocument("potentialActions", potentialAction);
        }
        // The favicon is converted on its own and stored as a single nested document.
        if (dataClass.getFavicon() != null) {
            _builder.setPropertyDocument("favicon", GenericDocument.fromDocumentClass(dataClass.getFavicon()));
        }
        return _builder.build();
    }

    /**
     * Returns a new list on each call naming the two nested classes that both conversions and the
     * schema reference.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> res = new ArrayList<>();
        res.add(PotentialAction.class);
        res.add(ImageObject.class);
        return res;
    }

    /**
     * Declares the seven properties with cardinalities that match the conversions: the four
     * single-valued strings are optional, while alternateNames and potentialActions are repeated.
     */
    @Override
    public AppSearchSchema getSchema() {
        // Only "name" is tokenized and indexed by prefixes, so it is the one string property that
        // queries match; the two document properties point to the PotentialAction and ImageObject
        // schemas and do not index their nested properties.
        return new AppSearchSchema.Builder(SCHEMA_NAME).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("name").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_PLAIN).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_PREFIXES).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("alternateNames").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("description").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("image").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build()).addProperty(new AppSearchSchema.StringPropertyConfig.Builder("url").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE).setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE).setJoinableValueType(AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("potentialActions", "builtin:PotentialAction").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).setShouldIndexNestedProperties(false).build()).addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("favicon", "builtin:ImageObject").setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setShouldIndexNestedProperties(false).build()).build();
    }

    /**
     * Returns the same constant used by both conversions and getSchema, so the three always agree.
     */
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
