/*
 * Converts AppFunctionParameterMetadata objects to and from AppSearch GenericDocument records and
 * defines their schema. Each record carries optional name and description strings plus an optional
 * parameterType, stored as a nested AppFunctionDataTypeMetadata document. Each direction maps
 * those three properties by the same names used in getSchema. Nested conversion is handed to the
 * library's document-class methods, and getDependencyDocumentClasses names the nested type so its
 * schema accompanies this one.
 */
package com.google.android.appfunctions;

import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

/** Factory for converting between {@link AppFunctionParameterMetadata} and {@link GenericDocument}. */
public final class $$__AppSearch__AppFunctionParameterMetadata
        implements DocumentClassFactory<AppFunctionParameterMetadata> {
    /**
     * Matches the schema type literals used in the builder, getSchema and getSchemaName.
     */
    public static final String SCHEMA_NAME = "AppFunctionParameterMetadata";

    @Override
    public AppFunctionParameterMetadata fromGenericDocument(
            androidx.appsearch.app.GenericDocument document,
            androidx.appsearch.app.DocumentClassMappingContext documentClassMappingContext)
            throws AppSearchException {
            
        // Id and namespace are taken from the document's identity, not from stored properties.
        String id = document.getId();

    String namespace = document.getNamespace();

    String[] nameValues = 
        document.getPropertyStringArray(
            "name"
            
        );
    String name;
    // name and description follow the same rule: the first stored string if there is one, else
    // null.
    if (nameValues == null || nameValues.length == 0) {
        name = null;
    } else {
        name = nameValues[0];
    }
    String[] descriptionValues = 
        document.getPropertyStringArray(
            "description"
            
        );
    String description;
    if (descriptionValues == null || descriptionValues.length == 0) {
        description = null;
    } else {
        description = descriptionValues[0];
    }
    GenericDocument parameterTypeDocument = 
        document.getPropertyDocument(
            "parameterType"
            
        );
    AppFunctionDataTypeMetadata parameterType;
    // Without a parameterType property, the parameter gets a null type instead of a default one.
    if (parameterTypeDocument == null) {
        parameterType = null;
    } else {
        // The nested record is converted by the library into an AppFunctionDataTypeMetadata using
        // the caller's mapping context.
        parameterType = parameterTypeDocument.toDocumentClass(AppFunctionDataTypeMetadata.class, documentClassMappingContext);
    }
    AppFunctionParameterMetadata documentClass = new AppFunctionParameterMetadata(
        /* id= */id,
        /* namespace= */namespace,
        /* name= */name,
        /* description= */description,
        /* parameterType= */parameterType
        
    );

            
            
            
            return documentClass;
        }

    @Override
    public androidx.appsearch.app.GenericDocument toGenericDocument(
        AppFunctionParameterMetadata documentClass) throws AppSearchException {
        // The builder takes the namespace first, then the id, then the schema type string.
        String namespace = documentClass.getNamespace();
    String id = documentClass.getId();

    androidx.appsearch.app.GenericDocument.Builder<?> builder =
            new androidx.appsearch.app.GenericDocument.Builder<>(namespace, id, "AppFunctionParameterMetadata");
    
    // Null strings are left unset, so fromGenericDocument reads them back as null; an empty string
    // is stored and comes back unchanged.
    String name = documentClass.getName();
    if (name != null) {
    builder.setPropertyString(
                /* name= */"name",
                /* values= */name
            
            );
    }
    
    String description = documentClass.getDescription();
    if (description != null) {
    builder.setPropertyString(
                /* name= */"description",
                /* values= */description
            
            );
    }
    
    AppFunctionDataTypeMetadata parameterType = documentClass.getParameterType();
    if (parameterType != null) {
        // Wrapping the type as its own GenericDocument lets it be stored under the parameterType
        // document property.
        GenericDocument parameterTypeCopy = GenericDocument.fromDocumentClass(parameterType);
        builder.setPropertyDocument(
                    /* name= */"parameterType",
                    /* values= */parameterTypeCopy
                );
    }

    return builder.build();
        }

    @Override
    public List<Class<?>>
        getDependencyDocumentClasses() throws AppSearchException {
            // Lists the one nested type the schema refers to, in a new mutable list on each call.
            List<Class<?>> classes = new ArrayList<>();
            classes.add(AppFunctionDataTypeMetadata.class);
            return classes;
        }

    @Override
    public androidx.appsearch.app.AppSearchSchema getSchema() throws AppSearchException {
            
            androidx.appsearch.app.AppSearchSchema.Builder builder = new androidx.appsearch.app.AppSearchSchema.Builder(/* schemaType= */"AppFunctionParameterMetadata");
            
            
            
    // With no tokenizer and no indexing, name is stored for retrieval but cannot be matched by
    // search terms.
    androidx.appsearch.app.AppSearchSchema.StringPropertyConfig nameProperty = new androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.Builder(/* propertyName= */"name").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build();
    builder.addProperty(nameProperty);
    androidx.appsearch.app.AppSearchSchema.StringPropertyConfig descriptionProperty = new androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.Builder(/* propertyName= */"description").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build();
    builder.addProperty(descriptionProperty);
    // This is an optional nested document property of schema type AppFunctionDataTypeMetadata
    // whose inner properties are not indexed; the type string must match that factory's schema
    // name.
    androidx.appsearch.app.AppSearchSchema.DocumentPropertyConfig parameterTypeProperty = new androidx.appsearch.app.AppSearchSchema.DocumentPropertyConfig.Builder(/* propertyName= */"parameterType", /* schemaType= */"AppFunctionDataTypeMetadata").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
                .build();
    builder.addProperty(parameterTypeProperty);

            return builder.build();
    }

    /** Returns the name of the AppSearch schema that this class represents. */
    @Override
    public String getSchemaName() {
        return "AppFunctionParameterMetadata";
    }
}
