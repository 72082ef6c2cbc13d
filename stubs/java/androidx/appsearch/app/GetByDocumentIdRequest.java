// Stand-in for androidx.appsearch.app.GetByDocumentIdRequest (AppSearch, not served by any registry):
// a namespace and the document ids in it.
package androidx.appsearch.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class GetByDocumentIdRequest {
    private final String namespace;
    private final List<String> ids;

    GetByDocumentIdRequest(String namespace, List<String> ids) {
        this.namespace = namespace;
        this.ids = ids;
    }

    public String getNamespace() {
        return namespace;
    }

    public List<String> getIds() {
        // Duplicate ids stay in this list in this stub; AppSearch's getIds returns a Set.
        return ids;
    }

    public static final class Builder {
        private final String namespace;
        private final List<String> ids = new ArrayList<>();

        public Builder(String namespace) {
            this.namespace = namespace;
        }

        public Builder addIds(String... ids) {
            return addIds(Arrays.asList(ids));
        }

        public Builder addIds(Collection<String> ids) {
            this.ids.addAll(ids);
            return this;
        }

        public GetByDocumentIdRequest build() {
            return new GetByDocumentIdRequest(namespace, new ArrayList<>(ids));
        }
    }
}
