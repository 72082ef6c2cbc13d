/*
 * Converts AppFunctionMetadata objects to and from AppSearch GenericDocument records and supplies
 * their schema. Besides the flat enabledByDefault and description properties, each record nests a
 * repeated parameters property holding AppFunctionParameterMetadata documents and an optional
 * returnType holding an AppFunctionDataTypeMetadata document. Both directions hand the nested
 * values to the library's document-class conversion, and getDependencyDocumentClasses names both
 * nested types so their schemas are available when this schema refers to them by type name.
 */
package com.google.android.appfunctions;

import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Factory for converting between {@link AppFunctionMetadata} and {@link GenericDocument}. */
public final class $$__AppSearch__AppFunctionMetadata implements DocumentClassFactory<AppFunctionMetadata> {
    /**
     * Same schema type string as the literals in the builder, getSchema and getSchemaName.
     */
    public static final String SCHEMA_NAME = "AppFunctionMetadata";

    @Override
    public AppFunctionMetadata fromGenericDocument(
            androidx.appsearch.app.GenericDocument document,
            androidx.appsearch.app.DocumentClassMappingContext documentClassMappingContext)
            throws AppSearchException {
            
        String id = document.getId();

    String namespace = document.getNamespace();

    // An absent enabledByDefault property reads as false.
    boolean enabledByDefault = 
        document.getPropertyBoolean(
            "enabledByDefault"
            
        );
    String[] descriptionValues = 
        document.getPropertyStringArray(
            "description"
            
        );
    String description;
    // Only the first string is used; an absent description stays null.
    if (descriptionValues == null || descriptionValues.length == 0) {
        description = null;
    } else {
        description = descriptionValues[0];
    }
    GenericDocument[] parameterDocuments = 
        document.getPropertyDocumentArray(
            "parameters"
            
        );
    java.util.List<AppFunctionParameterMetadata> parameters;
    // With no parameters property, the result is an immutable empty list; otherwise a new
    // ArrayList is filled in array order. A null parameter list written by toGenericDocument
    // therefore comes back as an empty list, not null.
    if (parameterDocuments == null) {
        parameters = Collections.emptyList();
    } else {
        parameters = new java.util.ArrayList<>(parameterDocuments.length);
        for (int i = 0; i < parameterDocuments.length; i++) {
            // Each nested document is converted with the caller's mapping context.
            parameters.add(parameterDocuments[i].toDocumentClass(AppFunctionParameterMetadata.class, documentClassMappingContext));
        }
    }
    GenericDocument returnTypeDocument = 
        document.getPropertyDocument(
            "returnType"
            
        );
    AppFunctionDataTypeMetadata returnType;
    // A missing returnType property yields null rather than a default object.
    if (returnTypeDocument == null) {
        returnType = null;
    } else {
        returnType = returnTypeDocument.toDocumentClass(AppFunctionDataTypeMetadata.class, documentClassMappingContext);
    }
    AppFunctionMetadata documentClass = new AppFunctionMetadata(
        /* id= */id,
        /* namespace= */namespace,
        /* enabledByDefault= */enabledByDefault,
        /* description= */description,
        /* parameters= */parameters,
        /* returnType= */returnType
        
    );

            
            
            
            return documentClass;
        }

    @Override
    public androidx.appsearch.app.GenericDocument toGenericDocument(
        AppFunctionMetadata documentClass) throws AppSearchException {
        String namespace = documentClass.getNamespace();
    String id = documentClass.getId();

    androidx.appsearch.app.GenericDocument.Builder<?> builder =
            new androidx.appsearch.app.GenericDocument.Builder<>(namespace, id, "AppFunctionMetadata");
    

    builder.setPropertyBoolean(
        /* name= */"enabledByDefault",
        /* values= */documentClass.getEnabledByDefault()
    );
    
    String description = documentClass.getDescription();
    if (description != null) {
    builder.setPropertyString(
                /* name= */"description",
                /* values= */description
            
            );
    }
    
    // A null list leaves the property unset; otherwise every element is converted in iteration
    // order into an array sized from the list.
    java.util.List<AppFunctionParameterMetadata> parameters = documentClass.getParameters();
    if (parameters != null) {
        GenericDocument[] parametersCopy = new GenericDocument[parameters.size()];
        int i = 0;
        for (AppFunctionParameterMetadata item : parameters) {
            // fromDocumentClass builds the nested record for the parameter, so each parameter's
            // own nested parameterType is converted along with it.
            GenericDocument itemDoc = GenericDocument.fromDocumentClass(item);
            parametersCopy[i] = itemDoc;
            i++;
        }
        builder.setPropertyDocument(
                /* name= */"parameters",
                /* values= */parametersCopy
        );
    }
    
    AppFunctionDataTypeMetadata returnType = documentClass.getReturnType();
    if (returnType != null) {
        // The return type becomes its own nested document under the AppFunctionDataTypeMetadata
        // schema.
        GenericDocument returnTypeCopy = GenericDocument.fromDocumentClass(returnType);
        builder.setPropertyDocument(
                    /* name= */"returnType",
                    /* values= */returnTypeCopy
                );
    }

    return builder.build();
        }

    @Override
    public List<Class<?>>
        getDependencyDocumentClasses() throws AppSearchException {
            // Both nested types appear here because the schema below refers to them by type name
            // in its document properties; a new mutable list is returned on each call.
            List<Class<?>> classes = new ArrayList<>();
            classes.add(AppFunctionParameterMetadata.class);
            classes.add(AppFunctionDataTypeMetadata.class);
            return classes;
        }

    @Override
    public androidx.appsearch.app.AppSearchSchema getSchema() throws AppSearchException {
            
            androidx.appsearch.app.AppSearchSchema.Builder builder = new androidx.appsearch.app.AppSearchSchema.Builder(/* schemaType= */"AppFunctionMetadata");
            
            
            
    androidx.appsearch.app.AppSearchSchema.BooleanPropertyConfig enabledByDefaultProperty = new androidx.appsearch.app.AppSearchSchema.BooleanPropertyConfig.Builder(/* propertyName= */"enabledByDefault").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .build();
    builder.addProperty(enabledByDefaultProperty);
    androidx.appsearch.app.AppSearchSchema.StringPropertyConfig descriptionProperty = new androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.Builder(/* propertyName= */"description").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build();
    builder.addProperty(descriptionProperty);
    // CARDINALITY_REPEATED lets one function hold any number of parameter documents;
    // setShouldIndexNestedProperties(false) keeps their inner properties out of the index.
    androidx.appsearch.app.AppSearchSchema.DocumentPropertyConfig parametersProperty = new androidx.appsearch.app.AppSearchSchema.DocumentPropertyConfig.Builder(/* propertyName= */"parameters", /* schemaType= */"AppFunctionParameterMetadata").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
        .setShouldIndexNestedProperties(false)
                .build();
    builder.addProperty(parametersProperty);
    // The schema type string must equal the nested factory's schema name for the reference to
    // resolve.
    androidx.appsearch.app.AppSearchSchema.DocumentPropertyConfig returnTypeProperty = new androidx.appsearch.app.AppSearchSchema.DocumentPropertyConfig.Builder(/* propertyName= */"returnType", /* schemaType= */"AppFunctionDataTypeMetadata").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
        .setShouldIndexNestedProperties(false)
                .build();
    builder.addProperty(returnTypeProperty);

            return builder.build();
    }

    /** Returns the name of the AppSearch schema that this class represents. */
    @Override
    public String getSchemaName() {
        return "AppFunctionMetadata";
    }
}
