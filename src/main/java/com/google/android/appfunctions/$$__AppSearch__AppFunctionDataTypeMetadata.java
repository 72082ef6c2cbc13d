/*
 * Converts AppFunctionDataTypeMetadata objects to and from AppSearch GenericDocument records, and
 * describes the AppSearch schema those records follow. fromGenericDocument reads the properties
 * dataType, isList, isNullable and documentType by name and passes them to the constructor.
 * toGenericDocument writes the same names back from the getters, so the name strings in both
 * methods and in getSchema must stay identical. The class declares no dependencies, so it is the
 * leaf type that the parameter and function factories embed as a nested document.
 */
package com.google.android.appfunctions;

import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.List;

/** Factory for converting between {@link AppFunctionDataTypeMetadata} and {@link GenericDocument}. */
public final class $$__AppSearch__AppFunctionDataTypeMetadata
        implements DocumentClassFactory<AppFunctionDataTypeMetadata> {
    /**
     * Holds the same schema type string that the builder, getSchema and getSchemaName spell out as
     * literals; all of them must agree.
     */
    public static final String SCHEMA_NAME = "AppFunctionDataTypeMetadata";

    @Override
    public AppFunctionDataTypeMetadata fromGenericDocument(
            androidx.appsearch.app.GenericDocument document,
            androidx.appsearch.app.DocumentClassMappingContext documentClassMappingContext)
            throws AppSearchException {
            
        // Id and namespace come from the document's identity, not from stored properties, and are
        // handed straight to the constructor.
        String id = document.getId();

    String namespace = document.getNamespace();

    // getPropertyLong yields 0 when the property is absent, so a document without dataType maps to
    // data type 0.
    long dataTypeValue = 
        document.getPropertyLong(
            "dataType"
            
        );
    // The narrowing cast keeps only the low 32 bits; values written by toGenericDocument come from
    // an int, so for example 7L comes back as 7.
    int dataType = (int)dataTypeValue;
    // A missing isList or isNullable property reads as false from getPropertyBoolean.
    boolean isList = 
        document.getPropertyBoolean(
            "isList"
            
        );
    boolean isNullable = 
        document.getPropertyBoolean(
            "isNullable"
            
        );
    String[] documentTypeValues = 
        document.getPropertyStringArray(
            "documentType"
            
        );
    String documentType;
    // The schema allows at most one value; a missing property gives a null array, which this
    // branch turns into a null field rather than an empty string.
    if (documentTypeValues == null || documentTypeValues.length == 0) {
        documentType = null;
    } else {
        documentType = documentTypeValues[0];
    }
    AppFunctionDataTypeMetadata documentClass = new AppFunctionDataTypeMetadata(
        /* id= */id,
        /* namespace= */namespace,
        /* dataType= */dataType,
        /* isList= */isList,
        /* isNullable= */isNullable,
        /* documentType= */documentType
        
    );

            
            
            
            return documentClass;
        }

    @Override
    public androidx.appsearch.app.GenericDocument toGenericDocument(
        AppFunctionDataTypeMetadata documentClass) throws AppSearchException {
        String namespace = documentClass.getNamespace();
    String id = documentClass.getId();


    androidx.appsearch.app.GenericDocument.Builder<?> builder =
            new androidx.appsearch.app.GenericDocument.Builder<>(namespace, id, "AppFunctionDataTypeMetadata");
    

    // The int data type is widened to long because the schema stores it as a long property.
    builder.setPropertyLong(
        /* name= */"dataType",
        /* values= */(long) documentClass.getDataType()
    );
    

    builder.setPropertyBoolean(
        /* name= */"isList",
        /* values= */documentClass.isList()
    );
    

    builder.setPropertyBoolean(
        /* name= */"isNullable",
        /* values= */documentClass.isNullable()
    );
    
    String documentType = documentClass.getDocumentType();
    // A null documentType is left unset rather than stored, so the round trip through
    // fromGenericDocument restores it as null.
    if (documentType != null) {
    builder.setPropertyString(
                /* name= */"documentType",
                /* values= */documentType
            
            );
    }
    

    return builder.build();
        }

    @Override
    public List<Class<?>>
        getDependencyDocumentClasses() throws AppSearchException {
            // There are no nested document types, so no other schemas need registering alongside
            // this one.
            return Collections.emptyList();
        }

    @Override
    public androidx.appsearch.app.AppSearchSchema getSchema() throws AppSearchException {
            
            androidx.appsearch.app.AppSearchSchema.Builder builder = new androidx.appsearch.app.AppSearchSchema.Builder(/* schemaType= */"AppFunctionDataTypeMetadata");
            
            
            
    // INDEXING_TYPE_NONE keeps dataType out of range queries; it is stored only so it can be read
    // back.
    androidx.appsearch.app.AppSearchSchema.LongPropertyConfig dataTypeProperty = new androidx.appsearch.app.AppSearchSchema.LongPropertyConfig.Builder(/* propertyName= */"dataType").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL).setIndexingType(androidx.appsearch.app.AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
                .build();
    builder.addProperty(dataTypeProperty);
    androidx.appsearch.app.AppSearchSchema.BooleanPropertyConfig isListProperty = new androidx.appsearch.app.AppSearchSchema.BooleanPropertyConfig.Builder(/* propertyName= */"isList").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .build();
    builder.addProperty(isListProperty);
    androidx.appsearch.app.AppSearchSchema.BooleanPropertyConfig isNullableProperty = new androidx.appsearch.app.AppSearchSchema.BooleanPropertyConfig.Builder(/* propertyName= */"isNullable").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .build();
    builder.addProperty(isNullableProperty);
    // This is a string property with no tokenizer, no index and no joins, so documentType can be
    // retrieved but not searched.
    androidx.appsearch.app.AppSearchSchema.StringPropertyConfig documentTypeProperty = new androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.Builder(/* propertyName= */"documentType").setCardinality(androidx.appsearch.app.AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                .setTokenizerType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                .setIndexingType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                .setJoinableValueType(androidx.appsearch.app.AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                .build();
    builder.addProperty(documentTypeProperty);

            return builder.build();
    }

    /** Returns the name of the AppSearch schema that this class represents. */
    @Override
    public String getSchemaName() {
        return "AppFunctionDataTypeMetadata";
    }
}
