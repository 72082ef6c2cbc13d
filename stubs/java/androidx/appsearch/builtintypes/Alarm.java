// Stand-in for androidx.appsearch.builtintypes.Alarm (AppSearch, not served by any registry): an
// alarm as the clock indexes it (name, time, days, enabled, vibrate, next instance).
package androidx.appsearch.builtintypes;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;

import java.util.Collections;
import java.util.List;

public class Alarm {
    private final String namespace;
    private final String id;
    private final String name;
    private final int hour;
    private final int minute;
    private final boolean enabled;
    private final boolean shouldVibrate;
    private final int[] daysOfWeek;
    private final AlarmInstance nextInstance;
    private final int originatingDevice;

    Alarm(Builder b) {
        namespace = b.namespace;
        id = b.id;
        name = b.name;
        hour = b.hour;
        minute = b.minute;
        enabled = b.enabled;
        shouldVibrate = b.shouldVibrate;
        daysOfWeek = b.daysOfWeek;
        nextInstance = b.nextInstance;
        originatingDevice = b.originatingDevice;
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

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldVibrate() {
        return shouldVibrate;
    }

    public int[] getDaysOfWeek() {
        return daysOfWeek;
    }

    public AlarmInstance getNextInstance() {
        return nextInstance;
    }

    public int getOriginatingDevice() {
        return originatingDevice;
    }

    public static final class Builder {
        private final String namespace;
        private final String id;
        private String name;
        private int hour;
        private int minute;
        private boolean enabled;
        private boolean shouldVibrate;
        private int[] daysOfWeek;
        private AlarmInstance nextInstance;
        private int originatingDevice;

        public Builder(String namespace, String id) {
            this.namespace = namespace;
            this.id = id;
        }

        public Builder(Alarm alarm) {
            this(alarm.namespace, alarm.id);
            name = alarm.name;
            hour = alarm.hour;
            minute = alarm.minute;
            enabled = alarm.enabled;
            shouldVibrate = alarm.shouldVibrate;
            daysOfWeek = alarm.daysOfWeek;
            nextInstance = alarm.nextInstance;
            originatingDevice = alarm.originatingDevice;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Any int is kept here; AppSearch's builder rejects an hour outside 0 to 23.
         */
        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        /**
         * Any int is kept here; AppSearch's builder rejects a minute outside 0 to 59.
         */
        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setShouldVibrate(boolean shouldVibrate) {
            this.shouldVibrate = shouldVibrate;
            return this;
        }

        public Builder setDaysOfWeek(int[] daysOfWeek) {
            this.daysOfWeek = daysOfWeek;
            return this;
        }

        public Builder setNextInstance(AlarmInstance nextInstance) {
            this.nextInstance = nextInstance;
            return this;
        }

        public Builder setOriginatingDevice(int originatingDevice) {
            this.originatingDevice = originatingDevice;
            return this;
        }

        public Alarm build() {
            return new Alarm(this);
        }
    }
}

final class $$__AppSearch__Alarm implements DocumentClassFactory<Alarm> {
    static final String SCHEMA_NAME = "builtin:Alarm";

    @Override
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() {
        return new AppSearchSchema.Builder(SCHEMA_NAME)
                .addProperty(new AppSearchSchema.StringPropertyConfig.Builder("name")
                        .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_PREFIXES).build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("hour").build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("minute").build())
                .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("enabled").build())
                .addProperty(new AppSearchSchema.BooleanPropertyConfig.Builder("shouldVibrate").build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("daysOfWeek")
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED).build())
                .addProperty(new AppSearchSchema.DocumentPropertyConfig.Builder("nextInstance",
                        $$__AppSearch__AlarmInstance.SCHEMA_NAME).build())
                .addProperty(new AppSearchSchema.LongPropertyConfig.Builder("originatingDevice").build())
                .build();
    }

    @Override
    public GenericDocument toGenericDocument(Alarm alarm) {
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(alarm.getNamespace(), alarm.getId(), SCHEMA_NAME)
                .setPropertyLong("hour", alarm.getHour())
                .setPropertyLong("minute", alarm.getMinute())
                .setPropertyBoolean("enabled", alarm.isEnabled())
                .setPropertyBoolean("shouldVibrate", alarm.shouldVibrate())
                .setPropertyLong("originatingDevice", alarm.getOriginatingDevice());
        if (alarm.getName() != null) {
            builder.setPropertyString("name", alarm.getName());
        }
        if (alarm.getDaysOfWeek() != null) {
            long[] days = new long[alarm.getDaysOfWeek().length];
            for (int i = 0; i < days.length; i++) {
                days[i] = alarm.getDaysOfWeek()[i];
            }
            builder.setPropertyLong("daysOfWeek", days);
        }
        if (alarm.getNextInstance() != null) {
            builder.setPropertyDocument("nextInstance", GenericDocument.fromDocumentClass(alarm.getNextInstance()));
        }
        return builder.build();
    }

    @Override
    public Alarm fromGenericDocument(GenericDocument doc, DocumentClassMappingContext context) {
        Alarm.Builder builder = new Alarm.Builder(doc.getNamespace(), doc.getId())
                .setName(doc.getPropertyString("name"))
                .setHour((int) doc.getPropertyLong("hour"))
                .setMinute((int) doc.getPropertyLong("minute"))
                .setEnabled(doc.getPropertyBoolean("enabled"))
                .setShouldVibrate(doc.getPropertyBoolean("shouldVibrate"))
                .setOriginatingDevice((int) doc.getPropertyLong("originatingDevice"));
        long[] days = doc.getPropertyLongArray("daysOfWeek");
        if (days != null) {
            int[] daysOfWeek = new int[days.length];
            for (int i = 0; i < days.length; i++) {
                daysOfWeek[i] = (int) days[i];
            }
            builder.setDaysOfWeek(daysOfWeek);
        }
        GenericDocument nextInstance = doc.getPropertyDocument("nextInstance");
        if (nextInstance != null) {
            builder.setNextInstance(nextInstance.toDocumentClass(AlarmInstance.class, context));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.singletonList(AlarmInstance.class);
    }
}
