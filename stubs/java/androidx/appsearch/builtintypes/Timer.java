// Stand-in for androidx.appsearch.builtintypes.Timer (AppSearch, not served by any registry): a
// timer as the clock indexes it (name, durations, status, start and base times, ringtone).
package androidx.appsearch.builtintypes;

import android.content.Context;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public class Timer {
    private final String namespace;
    private final String id;
    private final String name;
    private final long durationMillis;
    private final long originalDurationMillis;
    private final long remainingDurationMillis;
    private final long startTimeMillis;
    private final long baseTimeMillis;
    private final long baseTimeMillisInElapsedRealtime;
    private final int status;
    private final String ringtone;
    private final boolean shouldVibrate;

    Timer(Builder b) {
        namespace = b.namespace;
        id = b.id;
        name = b.name;
        durationMillis = b.durationMillis;
        originalDurationMillis = b.originalDurationMillis;
        remainingDurationMillis = b.remainingDurationMillis;
        startTimeMillis = b.startTimeMillis;
        baseTimeMillis = b.baseTimeMillis;
        baseTimeMillisInElapsedRealtime = b.baseTimeMillisInElapsedRealtime;
        status = b.status;
        ringtone = b.ringtone;
        shouldVibrate = b.shouldVibrate;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public long getOriginalDurationMillis() {
        return originalDurationMillis;
    }

    public long getRemainingDurationMillis() {
        return remainingDurationMillis;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getBaseTimeMillis() {
        return baseTimeMillis;
    }

    public long getBaseTimeMillisInElapsedRealtime() {
        return baseTimeMillisInElapsedRealtime;
    }

    public int getStatus() {
        return status;
    }

    public String getRingtone() {
        return ringtone;
    }

    public boolean shouldVibrate() {
        return shouldVibrate;
    }

    public static final class Builder {
        private final String namespace;
        private final String id;
        private String name;
        private long durationMillis;
        private long originalDurationMillis;
        private long remainingDurationMillis;
        private long startTimeMillis;
        private long baseTimeMillis;
        private long baseTimeMillisInElapsedRealtime;
        private int status;
        private String ringtone;
        private boolean shouldVibrate;

        public Builder(String namespace, String id) {
            this.namespace = namespace;
            this.id = id;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public Builder setOriginalDurationMillis(long originalDurationMillis) {
            this.originalDurationMillis = originalDurationMillis;
            return this;
        }

        public Builder setRemainingDurationMillis(long remainingDurationMillis) {
            this.remainingDurationMillis = remainingDurationMillis;
            return this;
        }

        public Builder setStartTimeMillis(long startTimeMillis) {
            this.startTimeMillis = startTimeMillis;
            return this;
        }

        /**
         * The context is ignored in this stub and no boot count is stored, whereas the AppSearch
         * builder uses the context to read the device's boot count alongside the two base times.
         */
        public Builder setBaseTimeMillis(Context context, long baseTimeMillis, long baseTimeMillisInElapsedRealtime) {
            this.baseTimeMillis = baseTimeMillis;
            this.baseTimeMillisInElapsedRealtime = baseTimeMillisInElapsedRealtime;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setRingtone(String ringtone) {
            this.ringtone = ringtone;
            return this;
        }

        public Builder setShouldVibrate(boolean shouldVibrate) {
            this.shouldVibrate = shouldVibrate;
            return this;
        }

        public Timer build() {
            return new Timer(this);
        }
    }
}

final class $$__AppSearch__Timer implements DocumentClassFactory<Timer> {
    static final String SCHEMA_NAME = "builtin:Timer";
    private static final String[] LONGS = {"durationMillis", "originalDurationMillis",
            "remainingDurationMillis", "startTimeMillis", "baseTimeMillis",
            "baseTimeMillisInElapsedRealtime", "status"};

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("name")
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_PREFIXES).build())
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("ringtone").build())
                .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("shouldVibrate").build());
        for (String name : LONGS) {
            builder.addProperty(new AppSearchSchema.LongPropertyConfig.Builder(name).build());
        }
        return builder.build();
    }

    @Override
    public GenericDocument toGenericDocument(Timer timer) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(timer.getNamespace(), timer.getId(), SCHEMA_NAME)
                .setPropertyLong("durationMillis", timer.getDurationMillis())
                .setPropertyLong("originalDurationMillis", timer.getOriginalDurationMillis())
                .setPropertyLong("remainingDurationMillis", timer.getRemainingDurationMillis())
                .setPropertyLong("startTimeMillis", timer.getStartTimeMillis())
                .setPropertyLong("baseTimeMillis", timer.getBaseTimeMillis())
                .setPropertyLong("baseTimeMillisInElapsedRealtime", timer.getBaseTimeMillisInElapsedRealtime())
                .setPropertyLong("status", timer.getStatus())
                .setPropertyBoolean("shouldVibrate", timer.shouldVibrate());
        if (timer.getName() != null) {
            builder.setPropertyString("name", timer.getName());
        }
        if (timer.getRingtone() != null) {
            builder.setPropertyString("ringtone", timer.getRingtone());
        }
        return builder.build();
    }

    @Override
    public Timer fromGenericDocument(GenericDocument doc, DocumentClassMappingContext context) {
        return new Timer.Builder(doc.getNamespace(), doc.getId())
                .setName(doc.getPropertyString("name"))
                .setDurationMillis(doc.getPropertyLong("durationMillis"))
                .setOriginalDurationMillis(doc.getPropertyLong("originalDurationMillis"))
                .setRemainingDurationMillis(doc.getPropertyLong("remainingDurationMillis"))
                .setStartTimeMillis(doc.getPropertyLong("startTimeMillis"))
                .setBaseTimeMillis(null, doc.getPropertyLong("baseTimeMillis"),
                        doc.getPropertyLong("baseTimeMillisInElapsedRealtime"))
                .setStatus((int) doc.getPropertyLong("status"))
                .setRingtone(doc.getPropertyString("ringtone"))
                .setShouldVibrate(doc.getPropertyBoolean("shouldVibrate"))
                .build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }
}
