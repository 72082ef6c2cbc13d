// Stand-in for androidx.appsearch.platformstorage.PlatformStorage (AppSearch, not served by any
// registry): opens the in-memory AppSearchSession of one database of the calling app.
package androidx.appsearch.platformstorage;

import android.content.Context;

import androidx.appsearch.app.AppSearchSession;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class PlatformStorage {
    private PlatformStorage() {
    }

    public static ListenableFuture<AppSearchSession> createSearchSessionAsync(SearchContext context) {
        // The future is already complete here, unlike the library's, which completes only once the
        // system's AppSearch service has opened the session.
        return Futures.immediateFuture(new AppSearchSession(
                context.context.getPackageName() + "/" + context.databaseName));
    }

    public static final class SearchContext {
        final Context context;
        final String databaseName;

        SearchContext(Context context, String databaseName) {
            this.context = context;
            this.databaseName = databaseName;
        }

        public static final class Builder {
            private final Context context;
            private final String databaseName;

            public Builder(Context context, String databaseName) {
                this.context = context;
                this.databaseName = databaseName;
            }

            public SearchContext build() {
                return new SearchContext(context, databaseName);
            }
        }
    }
}
