// Stand-in for androidx.appsearch.builtintypes.AlarmInstance (AppSearch, not served by any
// registry): one scheduled ring of an alarm, with its status and snooze length.
package androidx.appsearch.builtintypes;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public class AlarmInstance {
    private final String namespace;
    private final String id;
    private final String scheduledTime;
    private final int status;
    private final long snoozeDurationMillis;

    AlarmInstance(String namespace, String id, String scheduledTime, int status, long snoozeDurationMillis) {
        this.namespace = namespace;
        this.id = id;
        this.scheduledTime = scheduledTime;
        this.status = status;
        this.snoozeDurationMillis = snoozeDurationMillis;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getId() {
        return id;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public int getStatus() {
        return status;
    }

    public long getSnoozeDurationMillis() {
        return snoozeDurationMillis;
    }

    public static final class Builder {
        private final String namespace;
        private final String id;
        private final String scheduledTime;
        private int status;
        private long snoozeDurationMillis = -1;

        public Builder(String namespace, String id, String scheduledTime) {
            this.namespace = namespace;
            this.id = id;
            this.scheduledTime = scheduledTime;
        }

        public Builder(AlarmInstance instance) {
            this(instance.namespace, instance.id, instance.scheduledTime);
            status = instance.status;
            snoozeDurationMillis = instance.snoozeDurationMillis;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setSnoozeDurationMillis(long snoozeDurationMillis) {
            this.snoozeDurationMillis = snoozeDurationMillis;
            return this;
        }

        public AlarmInstance build() {
            return new AlarmInstance(namespace, id, scheduledTime, status, snoozeDurationMillis);
        }
    }
}

final class $$__AppSearch__AlarmInstance implements DocumentClassFactory<AlarmInstance> {
    static final String SCHEMA_NAME = "builtin:AlarmInstance";

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("scheduledTime").build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("status").build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("snoozeDurationMillis").build())
                .build();
    }

    @Override
    public GenericDocument toGenericDocument(AlarmInstance instance) {
        return new GenericDocument.Builder<>(instance.getNamespace(), instance.getId(), SCHEMA_NAME)
                .setPropertyString("scheduledTime", instance.getScheduledTime())
                .setPropertyLong("status", instance.getStatus())
                .setPropertyLong("snoozeDurationMillis", instance.getSnoozeDurationMillis())
                .build();
    }

    @Override
    public AlarmInstance fromGenericDocument(GenericDocument doc, DocumentClassMappingContext context) {
        return new AlarmInstance(doc.getNamespace(), doc.getId(), doc.getPropertyString("scheduledTime"),
                (int) doc.getPropertyLong("status"), doc.getPropertyLong("snoozeDurationMillis"));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }
}
