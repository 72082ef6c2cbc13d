/*
 * Exposes one static factory that passes the schema type string unchanged to the platform
 * AppSearchSchema.Builder constructor and returns the new builder.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.AppSearchSchema;

/**
 * Creates platform AppSearchSchema.Builder objects.
 */
public final class AppSearchSchemaBuilders {

    public static AppSearchSchema.Builder createAppSearchSchemaBuilder(String schemaType) {
        return new AppSearchSchema.Builder(schemaType);
    }
}
