// Stand-in for androidx.appsearch.app.SearchSpec (AppSearch, not served by any registry): the
// namespaces and schema types a search is kept to (none given: all).
package androidx.appsearch.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SearchSpec {
    private final List<String> namespaces;
    private final List<String> schemaTypes;

    SearchSpec(List<String> namespaces, List<String> schemaTypes) {
        this.namespaces = namespaces;
        this.schemaTypes = schemaTypes;
    }

    public List<String> getFilterNamespaces() {
        return namespaces;
    }

    public List<String> getFilterSchemas() {
        return schemaTypes;
    }

    public static final class Builder {
        private final List<String> namespaces = new ArrayList<>();
        private final List<String> schemaTypes = new ArrayList<>();

        public Builder addFilterNamespaces(String... namespaces) {
            this.namespaces.addAll(Arrays.asList(namespaces));
            return this;
        }

        public Builder addFilterDocumentClasses(Class<?>... documentClasses) {
            for (Class<?> documentClass : documentClasses) {
                // A class without a factory throws an unchecked exception in this stub; AppSearch
                // declares the checked AppSearchException for this method.
                schemaTypes.add(GenericDocument.factoryOf(documentClass).getSchemaName());
            }
            return this;
        }

        public SearchSpec build() {
            return new SearchSpec(new ArrayList<>(namespaces), new ArrayList<>(schemaTypes));
        }
    }
}
