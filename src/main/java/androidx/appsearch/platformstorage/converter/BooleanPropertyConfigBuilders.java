/*
 * Provides a static factory that builds a new platform BooleanPropertyConfig.Builder on each call,
 * passing the property name to its constructor as given.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.AppSearchSchema;

/**
 * Creates platform BooleanPropertyConfig.Builder objects.
 */
public final class BooleanPropertyConfigBuilders {

    public static AppSearchSchema.BooleanPropertyConfig.Builder createBooleanPropertyConfigBuilder(
            String propertyName) {
        return new AppSearchSchema.BooleanPropertyConfig.Builder(propertyName);
    }
}
