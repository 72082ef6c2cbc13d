/*
 * Builds the string keys the rate limiter uses and converts time queues to and from
 * comma-separated text for storage. Every key ends with the current process name, so the processes
 * of one app keep separate rules, queues and preference files.
 */
package com.heytap.mspsdk.ratelimit;

import android.app.Application;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RateLimitUtils {

    /**
     * Example: class a.Foo, method bar and process p give a.Foo?@?bar?@?p; a null class or method
     * collapses to default.
     */
    public static String buildKey(Class<?> target, String methodName) {
        if (target == null || methodName == null) {
            return "default";
        }
        return target.getName() + "?@?" + methodName + "?@?" + getProcessName();
    }

    /**
     * A negative index also yields default, so all such calls share one queue.
     */
    public static String buildKeyWithIndex(Class<?> target, String methodName, int index) {
        if (target == null || methodName == null || index < 0) {
            return "default";
        }
        return target.getName() + "?@?" + methodName + "?@?" + index + "?@?" + getProcessName();

    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static long parseLongOrZero(String longStr) {
        long result = 0L;
        try {
            result = Long.parseLong(longStr);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Example: a queue holding 1 and 2 builds 1,2, and removing the last separator gives 1,2; null
     * elements become empty items.
     */
    public static <T> String joinWithSeparator(Queue<T> collection, String separator) {
        if (collection == null || TextUtils.isEmpty(separator)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (T t : collection) {
            sb.append(t != null ? t.toString() : "");
            sb.append(separator);
        }
        // an empty collection leaves no trailing separator to remove
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(separator));
        }
        return sb.toString();
    }

    public static String appendProcessName(String baseKey) {
        if (baseKey == null) {
            return "";
        }
        return baseKey + "?@?" + getProcessName();
    }

    /**
     * Empty items are skipped and unparsable ones become 0. Example: 5,,x gives 5 and 0, while
     * empty data gives null rather than an empty list.
     */
    public static LinkedList<Long> splitToLongList(String data, String separator) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(separator)) {
            return null;
        }
        String[] dataArray = data.split(separator);
        LinkedList<Long> queue = new LinkedList<>();
        for (String item : dataArray) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            queue.add(parseLongOrZero(item));
        }
        return queue;
    }

}
