/*
 * Provides a static factory that builds a new platform DoublePropertyConfig.Builder on each call,
 * passing the property name to its constructor as given.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.AppSearchSchema;

/**
 * Creates platform DoublePropertyConfig.Builder objects.
 */
public final class DoublePropertyConfigBuilders {

    public static AppSearchSchema.DoublePropertyConfig.Builder createDoublePropertyConfigBuilder(
            String propertyName) {
        return new AppSearchSchema.DoublePropertyConfig.Builder(propertyName);
    }
}
