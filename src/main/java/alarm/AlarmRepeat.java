package alarm;

import androidx.annotation.NonNull;

/**
 * One row of the alarm_repeat table: how long an alarm rings (alarm_duration, minutes), the snooze
 * interval (alarm_interval, minutes), how many times it rings (alarm_num) and the prompt flag
 * (alarm_prompt). The settings screens, the ringing code and backup read it under several names.
 */
public class AlarmRepeat {
    public static final int DEFAULT_LENGTH = 5;
    public static final int DEFAULT_INTERVAL = 5;
    public static final int DEFAULT_NUM = 3;

    /** Ring lengths in minutes, in the order of the ring-length labels. */
    public static final int[] lengthValues = {1, 5, 10, 15, 20, 30};
    /** Snooze intervals in minutes, in the order of the interval labels. */
    public static final int[] intervalValues = {5, 10, 15, 20, 25, 30};
    /** Ring counts. */
    public static final int[] numValues = {2, 3, 5, 10};
    /**
     * These aliases are the same array objects as their sources, so changing an element through
     * one name changes it under every name.
     */
    public static final int[] snoozeMinutes = intervalValues;
    public static final int[] snoozeDurations = intervalValues;
    public static final int[] alertTimes = numValues;
    public static final int[] autoSilenceOptions = lengthValues;
    /** Dim wake-lock durations in minutes; DURATIONS[1] is the default ring length. */
    public static final int[] DURATIONS = lengthValues;

    /**
     * Stays -1 until a row id is set.
     */
    private int id = -1;
    private int duration = DEFAULT_LENGTH;
    private int interval = DEFAULT_INTERVAL;
    private int num = DEFAULT_NUM;
    private int prompt = 0;

    /**
     * Resets the values but keeps id, so the row still maps to its table row.
     */
    public void init() {
        duration = DEFAULT_LENGTH;
        interval = DEFAULT_INTERVAL;
        num = DEFAULT_NUM;
        prompt = 0;
    }

    /**
     * Both aliases do exactly what init does.
     */
    public void initDefault() {
        init();
    }

    public void initRepeatInfo() {
        init();
    }

    /**
     * An unknown length gives index 0, the first label (1 minute), not the default's index.
     */
    public static int indexOfLength(int length) {
        return indexOf(lengthValues, length);
    }

    /**
     * A missing value returns 0 too, so callers can't tell a miss from a match at index 0.
     */
    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Checks the slot indexOf found, because a miss also yields 0. An empty array would throw
     * here.
     */
    private static boolean contains(int[] values, int value) {
        return values[indexOf(values, value)] == value;
    }

    /** Puts back the default for each value that its table does not offer. */
    public static void validate(AlarmRepeat repeat) {
        if (!contains(lengthValues, repeat.duration)) {
            repeat.duration = DEFAULT_LENGTH;
        }
        if (!contains(intervalValues, repeat.interval)) {
            repeat.interval = DEFAULT_INTERVAL;
        }
        if (!contains(numValues, repeat.num)) {
            repeat.num = DEFAULT_NUM;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The long is cast, so an id outside the int range keeps only its low 32 bits.
     */
    public void setId(long id) {
        this.id = (int) id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The duration getters and setters below are aliases of one field.
     */
    public int getAlarmDuration() {
        return duration;
    }

    public void setAlarmDuration(int duration) {
        this.duration = duration;
    }

    public int getLength() {
        return duration;
    }

    public void setLength(int length) {
        this.duration = length;
    }

    public void setAutoSilence(int minutes) {
        this.duration = minutes;
    }

    /**
     * The dim duration is the ring length, read from the same field.
     */
    public int getDimDuration() {
        return duration;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * The interval, num and prompt pairs below are aliases of their fields too.
     */
    public int getAlarmInterval() {
        return interval;
    }

    public void setAlarmInterval(int interval) {
        this.interval = interval;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAlarmNum() {
        return num;
    }

    public void setAlarmNum(int num) {
        this.num = num;
    }

    public int getPrompt() {
        return prompt;
    }

    public void setPrompt(int prompt) {
        this.prompt = prompt;
    }

    public int getAlarmPrompt() {
        return prompt;
    }

    public void setAlarmPrompt(int prompt) {
        this.prompt = prompt;
    }

    @NonNull
    @Override
    public String toString() {
        return "AlarmRepeat{id=" + id + ", duration=" + duration + ", interval=" + interval
                + ", num=" + num + ", prompt=" + prompt + "}";
    }
}
