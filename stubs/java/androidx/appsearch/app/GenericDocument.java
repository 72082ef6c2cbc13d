// Stand-in for androidx.appsearch.app.GenericDocument (AppSearch, not served by any registry):
// a schema type, namespace, id and named arrays of values; document classes convert through the
// factory $$__AppSearch__<ClassName> that stands beside them.
package androidx.appsearch.app;

import androidx.appsearch.exceptions.AppSearchException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GenericDocument {
    private final String namespace;
    private final String id;
    private final String schemaType;
    private final long creationTimestampMillis;
    private final long ttlMillis;
    private final int score;
    private final Map<String, Object> properties;

    GenericDocument(Builder<?> builder) {
        namespace = builder.namespace;
        id = builder.id;
        schemaType = builder.schemaType;
        creationTimestampMillis = builder.creationTimestampMillis;
        ttlMillis = builder.ttlMillis;
        score = builder.score;
        properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    @SuppressWarnings("unchecked")
    static <T> DocumentClassFactory<T> factoryOf(Class<T> documentClass) {
        String name = documentClass.getName();
        int dot = name.lastIndexOf('.');
        String factoryName = name.substring(0, dot + 1) + "$$__AppSearch__" + documentClass.getSimpleName();
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(factoryName).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (DocumentClassFactory<T>) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AppSearchException("No document class factory for " + name, e);
        }
    }

    @SuppressWarnings("unchecked")
    public static GenericDocument fromDocumentClass(Object document) {
        DocumentClassFactory<Object> factory = factoryOf((Class<Object>) document.getClass());
        return factory.toGenericDocument(document);
    }

    public <T> T toDocumentClass(Class<T> documentClass) {
        return toDocumentClass(documentClass, DocumentClassMappingContext.EMPTY);
    }

    public <T> T toDocumentClass(Class<T> documentClass, DocumentClassMappingContext context) {
        return factoryOf(documentClass).fromGenericDocument(this, context);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getId() {
        return id;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public long getCreationTimestampMillis() {
        return creationTimestampMillis;
    }

    public long getTtlMillis() {
        return ttlMillis;
    }

    public int getScore() {
        return score;
    }

    public Set<String> getPropertyNames() {
        return properties.keySet();
    }

    public Object getProperty(String path) {
        return properties.get(path);
    }

    public String[] getPropertyStringArray(String path) {
        // A property stored under another type makes this cast, and the casts in the other typed
        // array getters, throw ClassCastException in this stub; AppSearch logs a warning and
        // returns null instead.
        return (String[]) properties.get(path);
    }

    public String getPropertyString(String path) {
        String[] values = getPropertyStringArray(path);
        return values == null || values.length == 0 ? null : values[0];
    }

    public long[] getPropertyLongArray(String path) {
        return (long[]) properties.get(path);
    }

    public long getPropertyLong(String path) {
        long[] values = getPropertyLongArray(path);
        return values == null || values.length == 0 ? 0L : values[0];
    }

    public double[] getPropertyDoubleArray(String path) {
        return (double[]) properties.get(path);
    }

    public double getPropertyDouble(String path) {
        double[] values = getPropertyDoubleArray(path);
        return values == null || values.length == 0 ? 0.0 : values[0];
    }

    public boolean[] getPropertyBooleanArray(String path) {
        return (boolean[]) properties.get(path);
    }

    public boolean getPropertyBoolean(String path) {
        boolean[] values = getPropertyBooleanArray(path);
        return values != null && values.length != 0 && values[0];
    }

    public byte[][] getPropertyBytesArray(String path) {
        return (byte[][]) properties.get(path);
    }

    public byte[] getPropertyBytes(String path) {
        byte[][] values = getPropertyBytesArray(path);
        return values == null || values.length == 0 ? null : values[0];
    }

    public GenericDocument[] getPropertyDocumentArray(String path) {
        return (GenericDocument[]) properties.get(path);
    }

    public GenericDocument getPropertyDocument(String path) {
        GenericDocument[] values = getPropertyDocumentArray(path);
        return values == null || values.length == 0 ? null : values[0];
    }

    @Override
    public String toString() {
        return "GenericDocument(" + schemaType + ", " + namespace + ", " + id + ", " + properties.keySet() + ")";
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final String namespace;
        private final String id;
        private final String schemaType;
        private long creationTimestampMillis = System.currentTimeMillis();
        private long ttlMillis;
        private int score;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public Builder(String namespace, String id, String schemaType) {
            this.namespace = namespace;
            this.id = id;
            this.schemaType = schemaType;
        }

        private B put(String name, Object values) {
            properties.put(name, values);
            return (B) this;
        }

        public B setPropertyString(String name, String... values) {
            // Values are kept as given in this stub, null elements and an empty name included;
            // AppSearch's builder throws IllegalArgumentException for either.
            return put(name, values);
        }

        public B setPropertyLong(String name, long... values) {
            return put(name, values);
        }

        public B setPropertyDouble(String name, double... values) {
            return put(name, values);
        }

        public B setPropertyBoolean(String name, boolean... values) {
            return put(name, values);
        }

        public B setPropertyBytes(String name, byte[]... values) {
            return put(name, values);
        }

        public B setPropertyDocument(String name, GenericDocument... values) {
            return put(name, values);
        }

        public B setCreationTimestampMillis(long millis) {
            creationTimestampMillis = millis;
            return (B) this;
        }

        public B setTtlMillis(long millis) {
            // A negative value is kept in this stub; AppSearch throws IllegalArgumentException.
            ttlMillis = millis;
            return (B) this;
        }

        public B setScore(int value) {
            // A negative score is kept in this stub; AppSearch throws IllegalArgumentException.
            score = value;
            return (B) this;
        }

        public GenericDocument build() {
            return new GenericDocument(this);
        }
    }
}
