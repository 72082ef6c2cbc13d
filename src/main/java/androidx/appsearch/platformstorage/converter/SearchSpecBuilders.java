/*
 * Provides a static factory that returns a new platform SearchSpec.Builder, built with no
 * arguments, on each call.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.SearchSpec;

/**
 * Creates builders for {@link SearchSpec}.
 */
public final class SearchSpecBuilders {

    public static SearchSpec.Builder createSearchSpecBuilder() {
        return new SearchSpec.Builder();
    }
}
