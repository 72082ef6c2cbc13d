// Stand-in for androidx.appsearch.app.DocumentClassMappingContext (AppSearch, not served by any
// registry): handed through the factories while nested documents are turned into classes.
package androidx.appsearch.app;

public class DocumentClassMappingContext {
    public static final DocumentClassMappingContext EMPTY = new DocumentClassMappingContext();
}
