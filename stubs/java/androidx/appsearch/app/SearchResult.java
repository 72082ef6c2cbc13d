// Stand-in for androidx.appsearch.app.SearchResult (AppSearch, not served by any registry).
package androidx.appsearch.app;

public final class SearchResult {
    private final GenericDocument genericDocument;

    SearchResult(GenericDocument genericDocument) {
        this.genericDocument = genericDocument;
    }

    public GenericDocument getGenericDocument() {
        return genericDocument;
    }
}
