/*
 * Provides a static factory for a new platform SearchSuggestionSpec.Builder that forwards
 * maximumResultCount as given; this method applies no range check of its own.
 */
package androidx.appsearch.platformstorage.converter;

import android.app.appsearch.SearchSuggestionSpec;

/**
 * Creates builders for {@link SearchSuggestionSpec}.
 */
public final class SearchSuggestionSpecBuilders {

    public static SearchSuggestionSpec.Builder createSearchSuggestionSpecBuilder(
            int maximumResultCount) {
        return new SearchSuggestionSpec.Builder(maximumResultCount);
    }
}
