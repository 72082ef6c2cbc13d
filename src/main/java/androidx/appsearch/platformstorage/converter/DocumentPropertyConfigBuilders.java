/*
 * Provides a static factory that builds a new platform DocumentPropertyConfig.Builder on each
 * call, forwarding the property name and then the nested schema type to its constructor in that
 * order.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.AppSearchSchema;

/**
 * Creates platform DocumentPropertyConfig.Builder objects.
 */
public final class DocumentPropertyConfigBuilders {

    public static AppSearchSchema.DocumentPropertyConfig.Builder createDocumentPropertyConfigBuilder(
            String propertyName, String schemaType) {
        return new AppSearchSchema.DocumentPropertyConfig.Builder(propertyName, schemaType);
    }
}
