// Stand-in for androidx.appsearch.exceptions.AppSearchException (AppSearch, not served by any
// registry). Unchecked here, since the app's factories throw it from methods that don't declare it.
package androidx.appsearch.exceptions;

/**
 * AppSearch's own class extends Exception instead.
 */
public class AppSearchException extends RuntimeException {
    public AppSearchException(String message) {
        super(message);
    }

    public AppSearchException(String message, Throwable cause) {
        super(message, cause);
    }
}
