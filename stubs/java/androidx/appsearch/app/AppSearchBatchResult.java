// Stand-in for androidx.appsearch.app.AppSearchBatchResult (AppSearch, not served by any registry):
// per key, what succeeded and what failed (with its reason).
package androidx.appsearch.app;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppSearchBatchResult<K, V> {
    private final Map<K, V> successes = new LinkedHashMap<>();
    private final Map<K, String> failures = new LinkedHashMap<>();

    void addSuccess(K key, V value) {
        successes.put(key, value);
    }

    void addFailure(K key, String message) {
        failures.put(key, message);
    }

    public boolean isSuccess() {
        return failures.isEmpty();
    }

    public Map<K, V> getSuccesses() {
        return Collections.unmodifiableMap(successes);
    }

    /**
     * A bare message here; AppSearch gives an AppSearchResult.
     */
    public Map<K, String> getFailures() {
        return Collections.unmodifiableMap(failures);
    }
}
