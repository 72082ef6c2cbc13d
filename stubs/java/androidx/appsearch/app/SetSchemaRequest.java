// Stand-in for androidx.appsearch.app.SetSchemaRequest (AppSearch, not served by any registry): the
// document classes whose schemas a database holds, with the classes they depend on.
package androidx.appsearch.app;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SetSchemaRequest {
    public static final int READ_ASSISTANT_APP_SEARCH_DATA = 11;

    private final List<AppSearchSchema> schemas;

    SetSchemaRequest(List<AppSearchSchema> schemas) {
        this.schemas = schemas;
    }

    public List<AppSearchSchema> getSchemas() {
        return schemas;
    }

    public static final class Builder {
        private final List<Class<?>> documentClasses = new ArrayList<>();

        public Builder addDocumentClasses(Class<?>... documentClasses) {
            this.documentClasses.addAll(Arrays.asList(documentClasses));
            return this;
        }

        public Builder addRequiredPermissionsForDocumentClassVisibility(
                Class<?> documentClass, Set<Integer> permissions) {
            // The permissions are ignored in this stub; AppSearch records them so that seeing the
            // schema type requires them.
            return this;
        }

        public Builder addRequiredPermissionsForSchemaTypeVisibility(
                String schemaType, Set<Integer> permissions) {
            // Ignored in this stub as well, unlike AppSearch, which records the permissions for
            // the schema type.
            return this;
        }

        public SetSchemaRequest build() {
            Map<String, AppSearchSchema> schemas = new LinkedHashMap<>();
            Deque<Class<?>> pending = new ArrayDeque<>(documentClasses);
            while (!pending.isEmpty()) {
                DocumentClassFactory<?> factory = GenericDocument.factoryOf(pending.poll());
                if (schemas.put(factory.getSchemaName(), factory.getSchema()) == null) {
                    pending.addAll(factory.getDependencyDocumentClasses());
                }
            }
            return new SetSchemaRequest(new ArrayList<>(schemas.values()));
        }
    }
}
