// Stand-in for androidx.appsearch.app.PutDocumentsRequest (AppSearch, not served by any registry).
package androidx.appsearch.app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PutDocumentsRequest {
    private final List<GenericDocument> documents;

    PutDocumentsRequest(List<GenericDocument> documents) {
        this.documents = documents;
    }

    public List<GenericDocument> getGenericDocuments() {
        return documents;
    }

    public static final class Builder {
        private final List<GenericDocument> documents = new ArrayList<>();

        public Builder addDocuments(Collection<?> documentClassObjects) {
            for (Object document : documentClassObjects) {
                // A class without a factory throws an unchecked exception in this stub;
                // AppSearch's addDocuments declares the checked AppSearchException.
                documents.add(GenericDocument.fromDocumentClass(document));
            }
            return this;
        }

        public PutDocumentsRequest build() {
            return new PutDocumentsRequest(new ArrayList<>(documents));
        }
    }
}
