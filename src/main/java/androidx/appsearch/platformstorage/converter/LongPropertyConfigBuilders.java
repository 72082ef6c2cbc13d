/*
 * Provides a static factory that builds a new platform LongPropertyConfig.Builder on each call,
 * passing the property name as given.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.AppSearchSchema;

/**
 * Creates platform LongPropertyConfig.Builder objects.
 */
public final class LongPropertyConfigBuilders {

    public static AppSearchSchema.LongPropertyConfig.Builder createLongPropertyConfigBuilder(
            String propertyName) {
        return new AppSearchSchema.LongPropertyConfig.Builder(propertyName);
    }
}
