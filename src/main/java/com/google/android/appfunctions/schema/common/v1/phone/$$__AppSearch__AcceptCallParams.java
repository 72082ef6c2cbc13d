/*
 * Maps AcceptCallParams objects to and from AppSearch GenericDocuments under the schema named by
 * SCHEMA_NAME, which has three optional boolean properties. toGenericDocument writes only the
 * flags that are non-null. fromGenericDocument turns a missing or empty property back into null,
 * so an unset flag round-trips as null rather than false. getSchema declares the same three
 * property names that the two conversion methods read and write, so a rename must be made in all
 * three places.
 */
package com.google.android.appfunctions.schema.common.v1.phone;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/** Converts {@link AcceptCallParams} to and from {@link GenericDocument}. */
public final class $$__AppSearch__AcceptCallParams
    implements DocumentClassFactory<AcceptCallParams> {
    /**
     * Used both as the schema type of each document built here and as the name of the schema
     * getSchema returns, so documents written here match that schema.
     */
    public static final String SCHEMA_NAME =
        "com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams";

    @Override
    public AcceptCallParams fromGenericDocument(
        GenericDocument document,
        DocumentClassMappingContext mappingContext
    ) {
        String namespace = document.getNamespace();
        String id = document.getId();
        boolean[] shouldRecordNullable = document.getPropertyBooleanArray("shouldRecord");
        // A boolean property comes back as an array. A null or zero-length array yields null;
        // otherwise only element 0 is kept, so a stored {true, false} reads as true.
        Boolean shouldRecord =
            (shouldRecordNullable == null || shouldRecordNullable.length <= 0)
                ? null
                : shouldRecordNullable[0];
        boolean[] isSpeakerOnNullable = document.getPropertyBooleanArray("isSpeakerOn");
        Boolean isSpeakerOn =
            (isSpeakerOnNullable == null || isSpeakerOnNullable.length <= 0)
                ? null
                : isSpeakerOnNullable[0];
        boolean[] isVideoCallNullable = document.getPropertyBooleanArray("isVideoCall");
        Boolean isVideoCall =
            (isVideoCallNullable == null || isVideoCallNullable.length <= 0)
                ? null
                : isVideoCallNullable[0];
        return new AcceptCallParams(namespace, id, shouldRecord, isSpeakerOn, isVideoCall);
    }

    @Override
    public GenericDocument toGenericDocument(AcceptCallParams instance) {
        String namespace = instance.getNamespace();
        String id = instance.getId();
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(namespace, id, SCHEMA_NAME);
        // shouldRecord is read from the field directly, while the other two flags go through
        // accessors. A null Boolean is skipped, so the property stays absent instead of being
        // stored as false.
        Boolean shouldRecord = instance.shouldRecord;
        if (shouldRecord != null) {
            builder.setPropertyBoolean("shouldRecord", shouldRecord);
        }
        Boolean isSpeakerOn = instance.isSpeakerOn();
        if (isSpeakerOn != null) {
            builder.setPropertyBoolean("isSpeakerOn", isSpeakerOn);
        }
        Boolean isVideoCall = instance.isVideoCall();
        if (isVideoCall != null) {
            builder.setPropertyBoolean("isVideoCall", isVideoCall);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // No property nests another document, so no other schema has to be registered alongside
        // this one.
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public AppSearchSchema getSchema() {
        // Each flag is a single optional boolean, matching the at-most-one value the conversion
        // methods handle.
        return new AppSearchSchema.Builder(SCHEMA_NAME)
            .addProperty(
                new AppSearchSchema.BooleanPropertyConfig.Builder("shouldRecord")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .build())
            .addProperty(
                new AppSearchSchema.BooleanPropertyConfig.Builder("isSpeakerOn")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .build())
            .addProperty(
                new AppSearchSchema.BooleanPropertyConfig.Builder("isVideoCall")
                    .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                    .build())
            .build();
    }

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
