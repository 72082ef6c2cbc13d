// Stand-in for androidx.appsearch.app.AppSearchSession (AppSearch, not served by any registry): an
// in-memory database per name, kept for the life of the process. Documents are stored only under a
// schema type that setSchemaAsync has set; all calls finish at once.
package androidx.appsearch.app;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppSearchSession implements Closeable {
    private static final Map<String, Database> DATABASES = new HashMap<>();

    private static final class Database {
        final Map<String, AppSearchSchema> schemas = new HashMap<>();
        final Map<String, GenericDocument> documents = new LinkedHashMap<>();
    }

    private final Database database;
    private boolean closed;

    public AppSearchSession(String databaseName) {
        synchronized (DATABASES) {
            Database existing = DATABASES.get(databaseName);
            if (existing == null) {
                existing = new Database();
                DATABASES.put(databaseName, existing);
            }
            database = existing;
        }
    }

    private static String key(String namespace, String id) {
        return namespace + "\u0000" + id;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("AppSearchSession has already been closed");
        }
    }

    public ListenableFuture<Void> setSchemaAsync(SetSchemaRequest request) {
        checkOpen();
        synchronized (database) {
            for (AppSearchSchema schema : request.getSchemas()) {
                database.schemas.put(schema.getSchemaType(), schema);
            }
        }
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<AppSearchBatchResult<String, Void>> putAsync(PutDocumentsRequest request) {
        checkOpen();
        AppSearchBatchResult<String, Void> result = new AppSearchBatchResult<>();
        synchronized (database) {
            for (GenericDocument document : request.getGenericDocuments()) {
                if (database.schemas.containsKey(document.getSchemaType())) {
                    database.documents.put(key(document.getNamespace(), document.getId()), document);
                    result.addSuccess(document.getId(), null);
                } else {
                    result.addFailure(document.getId(), "Schema type not found: " + document.getSchemaType());
                }
            }
        }
        return Futures.immediateFuture(result);
    }

    public ListenableFuture<AppSearchBatchResult<String, GenericDocument>> getByDocumentIdAsync(
            GetByDocumentIdRequest request) {
        checkOpen();
        AppSearchBatchResult<String, GenericDocument> result = new AppSearchBatchResult<>();
        synchronized (database) {
            for (String id : request.getIds()) {
                GenericDocument document = database.documents.get(key(request.getNamespace(), id));
                if (document != null) {
                    result.addSuccess(id, document);
                } else {
                    result.addFailure(id, "Document not found: " + id);
                }
            }
        }
        return Futures.immediateFuture(result);
    }

    public ListenableFuture<AppSearchBatchResult<String, Void>> removeAsync(
            RemoveByDocumentIdRequest request) {
        checkOpen();
        AppSearchBatchResult<String, Void> result = new AppSearchBatchResult<>();
        synchronized (database) {
            for (String id : request.getIds()) {
                if (database.documents.remove(key(request.getNamespace(), id)) != null) {
                    result.addSuccess(id, null);
                } else {
                    result.addFailure(id, "Document not found: " + id);
                }
            }
        }
        return Futures.immediateFuture(result);
    }

    /** An empty query matches every document; else a document matches when a string value holds it. */
    public SearchResults search(String queryExpression, SearchSpec searchSpec) {
        checkOpen();
        String query = queryExpression.trim().toLowerCase(Locale.ROOT);
        List<SearchResult> results = new ArrayList<>();
        synchronized (database) {
            for (GenericDocument document : database.documents.values()) {
                if (!searchSpec.getFilterNamespaces().isEmpty()
                        && !searchSpec.getFilterNamespaces().contains(document.getNamespace())) {
                    continue;
                }
                if (!searchSpec.getFilterSchemas().isEmpty()
                        && !searchSpec.getFilterSchemas().contains(document.getSchemaType())) {
                    continue;
                }
                if (query.isEmpty() || holds(document, query)) {
                    results.add(new SearchResult(document));
                }
            }
        }
        return new SearchResults(results);
    }

    private static boolean holds(GenericDocument document, String query) {
        for (String name : document.getPropertyNames()) {
            Object values = document.getProperty(name);
            if (values instanceof String[]) {
                for (String value : (String[]) values) {
                    if (value != null && value.toLowerCase(Locale.ROOT).contains(query)) {
                        return true;
                    }
                }
            } else if (values instanceof GenericDocument[]) {
                for (GenericDocument nested : (GenericDocument[]) values) {
                    if (holds(nested, query)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void close() {
        closed = true;
    }
}
