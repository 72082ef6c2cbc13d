// Stand-in for androidx.appsearch.app.DocumentClassFactory (AppSearch, not served by any registry).
// A document class Foo has its factory in the same package, named $$__AppSearch__Foo.
package androidx.appsearch.app;

import java.util.List;

public interface DocumentClassFactory<T> {
    String getSchemaName();

    AppSearchSchema getSchema();

    GenericDocument toGenericDocument(T document);

    T fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext context);

    List<Class<?>> getDependencyDocumentClasses();
}
