/*
 * Provides a static factory that builds a new platform GenericDocument.Builder, forwarding
 * namespace, id and schema type to its constructor in exactly that order.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.GenericDocument;

/**
 * Creates platform GenericDocument.Builder objects.
 */
public final class GenericDocumentBuilders {

    public static GenericDocument.Builder createGenericDocumentBuilder(
            String namespace, String id, String schemaType) {
        return new GenericDocument.Builder<>(namespace, id, schemaType);
    }
}
