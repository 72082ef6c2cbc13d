/*
 * Provides a static factory that builds a new platform BytesPropertyConfig.Builder on each call,
 * passing the property name to its constructor as given.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.AppSearchSchema;

/**
 * Creates platform BytesPropertyConfig.Builder objects.
 */
public final class BytesPropertyConfigBuilders {

    public static AppSearchSchema.BytesPropertyConfig.Builder createBytesPropertyConfigBuilder(
            String propertyName) {
        return new AppSearchSchema.BytesPropertyConfig.Builder(propertyName);
    }
}
