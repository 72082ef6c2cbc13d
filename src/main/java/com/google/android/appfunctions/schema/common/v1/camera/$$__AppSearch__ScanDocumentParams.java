/*
 * Maps ScanDocumentParams to and from AppSearch GenericDocuments and supplies its schema. The
 * entity has no properties of its own. Only the document namespace and ID survive a round trip,
 * and the schema declares no properties.
 */
package com.google.android.appfunctions.schema.common.v1.camera;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

/**
 * The generated document wrapper class from {@link ScanDocumentParams}.
 * @hide
 */
public final class $$__AppSearch__ScanDocumentParams implements DocumentClassFactory<ScanDocumentParams> {
    /**
     * Schema name in {@link AppSearchSchema}.
     *
     * @hide
     */
    public static final String SCHEMA_NAME = "com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams";

    /**
     * Rebuilds the entity from the document's namespace and ID alone. Any other properties on the
     * document are ignored.
     */
    @Override
    @NonNull
    @SuppressLint({"UnusedVariable", "deprecation", "CheckResult"})
    public ScanDocumentParams fromGenericDocument(@NonNull GenericDocument genericDoc,
            @NonNull DocumentClassMappingContext mappingContext) {
        String androidAppsearchNamespace = genericDoc.getNamespace();
        String androidAppsearchId = genericDoc.getId();
        return new ScanDocumentParams(androidAppsearchNamespace, androidAppsearchId);
    }

    @Override
    @NonNull
    @SuppressLint({"UnusedVariable", "deprecation", "CheckResult"})
    public GenericDocument toGenericDocument(@NonNull ScanDocumentParams dataClass) {
        // With nothing else to copy, the built document holds just the namespace, the ID and the
        // SCHEMA_NAME type.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        return builder.build();
    }

    @NonNull
    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // No nested document types are used, so no other schemas need to be set up with this one.
        return Collections.emptyList();
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() {
        // The type name must stay equal to SCHEMA_NAME, since toGenericDocument tags documents
        // with that constant.
        return new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams")
            .build();
    }

    @NonNull
    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }
}
