/*
 * Maps a LocationInfo to and from an AppSearch GenericDocument. It carries one optional address
 * string and one optional nested LatLng document. The reading and writing methods mirror each
 * other, so a null field becomes an absent property and reads back as null. getSchema and
 * getDependencyDocumentClasses register the LatLng type this class nests.
 */
package com.google.android.appfunctions.schema.common.v1.navigation;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts {@link LocationInfo} to and from an AppSearch {@link GenericDocument}.
 */
public final class $$__AppSearch__LocationInfo implements DocumentClassFactory<LocationInfo> {
    /**
     * Referenced by name from the startLocation and endLocation properties in $$__AppSearch__Leg's
     * schema.
     */
    public static final String SCHEMA_NAME =
            "com.google.android.appfunctions.schema.common.v1.navigation.LocationInfo";

    @Override
    @NonNull
    public LocationInfo fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) throws AppSearchException {
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        String propertyAddress;
        // AppSearch stores every string property as an array, and only the first element is kept.
        // For example, ["Main St", "Side St"] yields "Main St". An absent or empty array yields
        // null.
        String[] addressValues = genericDoc.getPropertyStringArray("address");
        if (addressValues != null && addressValues.length != 0) {
            propertyAddress = addressValues[0];
        } else {
            propertyAddress = null;
        }
        LatLng propertyLatLng;
        // Absent latLng reads as null; otherwise the mapping context converts the nested document
        // to a LatLng.
        GenericDocument docLatLng = genericDoc.getPropertyDocument("latLng");
        if (docLatLng != null) {
            propertyLatLng = docLatLng.toDocumentClass(
                    LatLng.class, mappingContext);
        } else {
            propertyLatLng = null;
        }
        return new LocationInfo(
                namespace,
                id,
                propertyAddress,
                propertyLatLng
        );
    }

    /**
     * Only non-null fields are written, so reading the result back restores the same null pattern.
     */
    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull LocationInfo dataClass) throws AppSearchException {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(
                dataClass.getNamespace(),
                dataClass.getId(),
                SCHEMA_NAME
        );
        String propertyAddress = dataClass.getAddress();
        if (propertyAddress != null) {
            builder.setPropertyString("address", propertyAddress);
        }
        LatLng propertyLatLng = dataClass.getLatLng();
        if (propertyLatLng != null) {
            builder.setPropertyDocument("latLng", GenericDocument.fromDocumentClass(
                    propertyLatLng));
        }
        return builder.build();
    }

    /**
     * LatLng must be registered alongside this schema because latLng is a nested document
     * property.
     */
    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() {
        List<Class<?>> result = new ArrayList<>();
        result.add(LatLng.class);
        return result;
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // The address is stored without tokenizing or indexing, so search queries do not match its
        // text. Both properties are optional.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("address")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
                        .setJoinableValueType(
                                AppSearchSchema.StringPropertyConfig.JOINABLE_VALUE_TYPE_NONE)
                        .build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("latLng",
                        "com.google.android.appfunctions.schema.common.v1.navigation.LatLng")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setShouldIndexNestedProperties(false)
                        .build())
                .build();
    }

    @Override
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
