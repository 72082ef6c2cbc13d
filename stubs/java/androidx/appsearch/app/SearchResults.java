// Stand-in for androidx.appsearch.app.SearchResults (AppSearch, not served by any registry): the
// matches of one search, handed out one page at a time.
package androidx.appsearch.app;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public final class SearchResults implements Closeable {
    /**
     * Fixed here; AppSearch reads it from SearchSpec, default 10.
     */
    static final int PAGE_SIZE = 10;
    private final List<SearchResult> results;
    private int next;

    SearchResults(List<SearchResult> results) {
        this.results = results;
    }

    public ListenableFuture<List<SearchResult>> getNextPageAsync() {
        int end = Math.min(results.size(), next + PAGE_SIZE);
        List<SearchResult> page = new ArrayList<>(results.subList(next, end));
        next = end;
        return Futures.immediateFuture(page);
    }

    @Override
    public void close() {
        next = results.size();
    }
}
