// Stand-in for androidx.appsearch.app.AppSearchDocumentClassMap (AppSearch, not served by any
// registry): maps schema names to the document classes that hold them.
package androidx.appsearch.app;

import java.util.List;
import java.util.Map;

public abstract class AppSearchDocumentClassMap {
    public abstract Map<String, List<String>> getMap();
}
