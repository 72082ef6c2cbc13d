/*
 * Decides whether an IPC call may go ahead by keeping a queue of the times of past allowed calls
 * for each class, method, index and process. It checks that queue against the RateLimitStrategy
 * registered for the class and method. Strategies are set and removed through updateRateLimit and
 * removeRateLimit. checkRateLimit loads a key's queue lazily from SharedPreferences, enforces the
 * minimum call gap and the windowed call count, and appends the new time when the call is allowed.
 * Queue changes mark the manager dirty, and at most once per 30 seconds all queues are written
 * back on a background executor. Each such save may also schedule a background pass, at most every
 * two days, that deletes stored queues whose last call is more than two days old.
 */
package com.heytap.mspsdk.ratelimit;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mspsdk.core.MspContextProvider;
import com.heytap.mspsdk.executor.MspExecutors;
import com.heytap.mspsdk.log.MspLog;
import com.heytap.mspsdk.util.SharedPreferencesHelper;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 频控管理类。
 */
public class RateLimitManager {

    private static final String TAG = "RateLimitManager";

    private static final String RATE_LIMIT_STRATEGY_SP = "msp_ipc_rate_limit_strategy";
    private static final String IPC_INVOKE_TIME_QUEUE_MAP_ITEM_SEPARATOR = ",";
    private static final String IPC_CLEAR_UP_TIME_SP = "msp_ipc_rate_limit_clear_up_time";
    /**
     * Two days in milliseconds (172,800,000). It is both the spacing between clean-up passes and
     * the age after which a stored queue is deleted.
     */
    private static final long IPC_CLEAR_UP_TIME_MAX_LIMIT = 2 * 24 * 3600 * 1000L;

    //最小save间隔
    private static final long IPC_INVOKE_TIME_QUEUE_MAP_MIN_SAVE_INTERVAL = 30 * 1000L;

    //调用策略map
    public final Map<String, RateLimitStrategy> strategies = new ConcurrentHashMap<>();
    /**
     * Timestamp queues keyed by buildKeyWithIndex, oldest time first; each queue is guarded by its
     * own monitor while it is read or changed.
     */
    public final Map<String, LinkedList<Long>> ipcInvokeTimeQueues = new ConcurrentHashMap<>();
    /**
     * Serialises the lazy creation of queues so two threads cannot load and insert different
     * queues for the same key.
     */
    public final static Object lock = new Object();
    /**
     * Set whenever a queue gains or loses a time and cleared only when a save is started, so a
     * change held back by the 30-second spacing is saved by a later call.
     */
    public volatile boolean dirty = false;
    /**
     * Starts at 0, so the first change after start-up is saved right away.
     */
    public volatile long lastSaveTimeMillis;

    //内部静态类实现单例
    public static class SingletonHolder {
        public static final RateLimitManager INSTANCE = new RateLimitManager();

        public static RateLimitManager getInstance() {
            return INSTANCE;
        }
    }

    public RateLimitManager() {
    }

    //公有静态方法，返回唯一实例
    public static RateLimitManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * A null strategy removes the existing rule; a null target or method name does nothing.
     */
    public void updateRateLimit(Class<?> target, String methodName, RateLimitStrategy rateLimitStrategy) {
        if (target != null && methodName != null) {
            if (rateLimitStrategy == null) {
                removeRateLimit(target, methodName);
            } else {
                String key = RateLimitUtils.buildKey(target, methodName);
                strategies.put(key, rateLimitStrategy);
                MspLog.v(TAG, "update RateLimit:" + key);
            }
        }
    }

    public void removeRateLimit(Class<?> target, String methodName) {
        if (target == null || methodName == null) {
            return;
        }
        String key = RateLimitUtils.buildKey(target, methodName);
        strategies.remove(key);
        MspLog.v(TAG, "remove RateLimit:" + key);
    }

    /**
     * 检测频控。
     * 返回0表示没有频控限制.
     * 返回-1表示 间隔过近.
     * 返回-2表示 在限定的时间窗口内频繁调用.
     * 返回-3表示 非法入参.
     */
    public int checkRateLimit(Class<?> target, String methodName, int index) {
        // Strategies are looked up without the index, and the index then selects which config of
        // the strategy applies; a missing strategy or config means no limit.
        String rateLimitStrategyKey = RateLimitUtils.buildKey(target, methodName);
        RateLimitStrategy strategy = strategies.get(rateLimitStrategyKey);
        if (strategy == null) {
            return 0;
        }
        RateLimitConfig config = strategy.getConfig(index);
        if (config == null) {
            return 0;
        }
        int maxCalls = config.getMaxCalls();
        int timeWindowSeconds = config.getTimeWindowSeconds();
        int callIntervalSeconds = config.getCallIntervalSeconds();
        if (maxCalls <= 0 || timeWindowSeconds <= 0 || callIntervalSeconds < 0) {
            MspLog.e(TAG, "not_allow_invoke because of illegal_argument, config = " + config + ", rateLimitStrategyMapKey = " + rateLimitStrategyKey);
            return -3;
        }
        String ipcInvokeTimeQueueMapKey = RateLimitUtils.buildKeyWithIndex(target, methodName, index);
        LinkedList<Long> ipcInvokeTimeQueue = ipcInvokeTimeQueues.get(ipcInvokeTimeQueueMapKey);
        // Double-checked creation: the unlocked get is the fast path, and the second get under the
        // lock avoids replacing a queue that another thread has just stored. A queue absent from
        // storage starts empty.
        if (ipcInvokeTimeQueue == null) {
            synchronized (lock) {
                ipcInvokeTimeQueue = ipcInvokeTimeQueues.get(ipcInvokeTimeQueueMapKey);
                if (ipcInvokeTimeQueue == null) {
                    ipcInvokeTimeQueue = loadInvokeTimeQueue(ipcInvokeTimeQueueMapKey);
                    if (ipcInvokeTimeQueue == null) {
                        ipcInvokeTimeQueue = new LinkedList<>();
                    }
                    ipcInvokeTimeQueues.put(ipcInvokeTimeQueueMapKey, ipcInvokeTimeQueue);
                }
            }

        }
        long currentTime = System.currentTimeMillis();
        MspLog.d(TAG, "key:" + ipcInvokeTimeQueueMapKey + " ipcInvokeTimeQueueMap size = " + ipcInvokeTimeQueues.size() + " from save sp = " + (currentTime - lastSaveTimeMillis));
        try {
            // Locking the queue makes the check and the append one step, so concurrent callers on
            // the same key cannot both take the last free slot.
            synchronized (ipcInvokeTimeQueue) {
                //检测是否超过调用间隔限制
                while (!ipcInvokeTimeQueue.isEmpty()) {
                    Long latestInvokeTime = ipcInvokeTimeQueue.peekLast();
                    if (latestInvokeTime == null) {
                        ipcInvokeTimeQueue.pollLast();
                        continue;
                    }
                    // Only the newest time is compared. Example: with a 5-second gap, a last call
                    // 3,000 ms ago is refused with -1, while one 6,000 ms ago passes. A newest
                    // time later than now, as when the clock moved back, skips this check.
                    if (callIntervalSeconds > 0 && latestInvokeTime <= currentTime && currentTime - latestInvokeTime <= callIntervalSeconds * 1000L) {
                        MspLog.e(TAG, "not_allow_invoke because of less_than_interval, config = " + config + ", ipcInvokeTimeQueueMapKey = " + ipcInvokeTimeQueueMapKey);
                        return -1;
                    } else {
                        break;
                    }
                }
                //检测是否超过时间窗口内调用次数
                while (!ipcInvokeTimeQueue.isEmpty()) {
                    Long firstInvokeTime = ipcInvokeTimeQueue.peekFirst();
                    if (firstInvokeTime == null) {
                        ipcInvokeTimeQueue.poll();
                        continue;
                    }
                    // Drops times at the front that have fallen out of the window or lie in the
                    // future. Example: maxCalls 3, window 60 s, queue at now-70 s, now-30 s,
                    // now-10 s: the first is dropped, two remain, so the call is recorded and
                    // allowed.
                    if (currentTime - firstInvokeTime >= timeWindowSeconds * 1000L || firstInvokeTime > currentTime) {
                        ipcInvokeTimeQueue.poll();
                        dirty = true;
                        MspLog.d(TAG, "poll invalid record:" + firstInvokeTime + ", diff = " + (currentTime - firstInvokeTime) + ", currentTime = " + currentTime);
                    } else {
                        break;
                    }
                }
                // Refused calls are not recorded, so they do not use up the window.
                if (ipcInvokeTimeQueue.size() < maxCalls) {
                    ipcInvokeTimeQueue.offer(currentTime);
                    dirty = true;
                    MspLog.d(TAG, "offer, queue = " + ipcInvokeTimeQueue + ", ipcInvokeTimeQueueMap size = " + ipcInvokeTimeQueues.size());
                    return 0;
                } else {
                    MspLog.e(TAG, "not_allow_invoke because of time_window_not_allow"
                            + " queue = " + ipcInvokeTimeQueue
                            + ", config = " + config
                            + ", ipcInvokeTimeQueueMapKey = " + ipcInvokeTimeQueueMapKey
                            + ", has already call " + ipcInvokeTimeQueue.size()
                            + " times in " + config.getTimeWindowSeconds() + " seconds before");
                    return -2;
                }
            }
        } finally {
            // Runs on every return path, including refusals, because dropping old times also makes
            // the state dirty.
            if (dirty) {
                if (currentTime - lastSaveTimeMillis >= IPC_INVOKE_TIME_QUEUE_MAP_MIN_SAVE_INTERVAL) {
                    MspLog.d(TAG, "saveIpcInvokeTimeQueueMapToSp");
                    saveInvokeTimeQueuesAsync();
                    dirty = false;
                    lastSaveTimeMillis = currentTime;

                    //每次save的时候，检测是否需要清理过期的record（> 2d）
                    scheduleExpiredCleanup();

                }
            }
        }
    }

    /**
     * Reads the stored comma-separated times for one key from the per-process preferences file. It
     * returns null for an empty key, no context, an empty or missing entry, or any exception, and
     * the caller then starts from an empty queue.
     */
    public final LinkedList<Long> loadInvokeTimeQueue(String ipcInvokeTimeQueueMapKey) {
        if (TextUtils.isEmpty(ipcInvokeTimeQueueMapKey)) {
            return null;
        }
        try {
            Context context = MspContextProvider.getInstance().getContext();
            if (context == null) {
                MspLog.e(TAG, "Context is null, cannot get ipc_invoke_time_queue from sp");
                return null;
            }
            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    context, RateLimitUtils.appendProcessName(RATE_LIMIT_STRATEGY_SP), Context.MODE_PRIVATE);
            String ipcInvokeTimeQueueString = sp.get(ipcInvokeTimeQueueMapKey, "");
            return RateLimitUtils.splitToLongList(ipcInvokeTimeQueueString, IPC_INVOKE_TIME_QUEUE_MAP_ITEM_SEPARATOR);
        } catch (Exception e) {
            MspLog.e(TAG, e);
        }
        return null;
    }

    /**
     * The queues are read on the background thread, so the saved data may include calls made after
     * this method returns.
     */
    public final void saveInvokeTimeQueuesAsync() {
        MspExecutors.getBackgroundExecutor().execute(() -> {
            saveInvokeTimeQueues();
        });

    }

    public final void saveInvokeTimeQueues() {
        try {
            Context context = MspContextProvider.getInstance().getContext();
            if (context == null) {
                MspLog.e(TAG, "Context is null, cannot save ipc_invoke_time_queue_map to sp");
                return;
            }
            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    context, RateLimitUtils.appendProcessName(RATE_LIMIT_STRATEGY_SP), Context.MODE_PRIVATE);
            for (Map.Entry<String, LinkedList<Long>> entry : ipcInvokeTimeQueues.entrySet()) {
                String key = entry.getKey();
                String ipcInvokeTimeQueueString;
                LinkedList<Long> queue = entry.getValue();
                // Each queue is turned into a string under its own lock so a concurrent
                // checkRateLimit cannot change it mid-join. All entries go out in one apply, and
                // an empty queue is stored as an empty string.
                synchronized (queue) {
                    ipcInvokeTimeQueueString = RateLimitUtils.joinWithSeparator(queue, IPC_INVOKE_TIME_QUEUE_MAP_ITEM_SEPARATOR);
                }
                sp.put(key, ipcInvokeTimeQueueString);
            }
            sp.apply();
        } catch (Exception e) {
            MspLog.e(TAG, e);
        }
    }

    /**
     * The new clean-up time is stored before the pass runs, so later saves within two days return
     * early even while the pass is still running. A missing stored time reads as 0, which makes
     * the first check run a pass.
     */
    public void scheduleExpiredCleanup() {
        long now = System.currentTimeMillis();
        if (now - getClearUpTime() <= IPC_CLEAR_UP_TIME_MAX_LIMIT) {
            return;
        }
        saveClearUpTime(now);
        runCleanupAsync();
    }

    public final void runCleanupAsync() {
        MspExecutors.getBackgroundExecutor().execute(() -> {
            clearExpiredRecords();
        });

    }

    /**
     * Returns 0 when there is no context, no stored value or an exception.
     */
    public final long getClearUpTime() {
        Context context = MspContextProvider.getInstance().getContext();
        if (context == null) {
            MspLog.e(TAG, "Context is null, cannot get clear_up_time from sp");
            return 0;
        }
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    context, RateLimitUtils.appendProcessName(RATE_LIMIT_STRATEGY_SP), Context.MODE_PRIVATE);
            return sp.get(IPC_CLEAR_UP_TIME_SP, 0L);
        } catch (Exception e) {
            MspLog.e(TAG, e);
        }
        return 0;
    }

    public final void saveClearUpTime(long clearUpTime) {
        Context context = MspContextProvider.getInstance().getContext();
        if (context == null) {
            MspLog.e(TAG, "Context is null, cannot save clear_up_time to sp");
            return;
        }
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    context, RateLimitUtils.appendProcessName(RATE_LIMIT_STRATEGY_SP), Context.MODE_PRIVATE);
            sp.put(IPC_CLEAR_UP_TIME_SP, clearUpTime);
            sp.apply();
        } catch (Exception e) {
            MspLog.e(TAG, e);
        }
    }

    /**
     * Works only on stored data, not on the in-memory queues. A queue that is already loaded keeps
     * its times and is written back by the next save.
     */
    public static void clearExpiredRecords() {
        try {
            Context context = MspContextProvider.getInstance().getContext();
            if (context == null) {
                MspLog.e(TAG, "Context is null, cannot get clear_remote_data from sp");
                return;
            }

            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    context, RateLimitUtils.appendProcessName(RATE_LIMIT_STRATEGY_SP), Context.MODE_PRIVATE);
            Map<String, Object> all = sp.getAll();
            if (all == null || all.isEmpty()) {
                return;
            }
            boolean hasExpiredClearUp = false;
            for (Map.Entry<String, Object> entry : all.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (key.equals(RateLimitUtils.appendProcessName(IPC_CLEAR_UP_TIME_SP))) {
                    continue;
                }
                // Only string values are parsed as time queues; any other value is kept.
                if (!(value instanceof String)) {
                    continue;
                }

                LinkedList<Long> ipcInvokeTimeQueue = RateLimitUtils.splitToLongList((String) value, IPC_INVOKE_TIME_QUEUE_MAP_ITEM_SEPARATOR);
                if (RateLimitUtils.isNullOrEmpty(ipcInvokeTimeQueue)) {
                    continue;
                }
                Long latestInvokeTime = ipcInvokeTimeQueue.peekLast();
                if (latestInvokeTime == null) {
                    continue;
                }
                long currentTime = System.currentTimeMillis();
                // A key is removed only when its newest time is more than two days old. Changes
                // are applied once, and only if something was removed.
                if (currentTime - latestInvokeTime > IPC_CLEAR_UP_TIME_MAX_LIMIT) {
                    sp.remove(key);
                    hasExpiredClearUp = true;
                }
            }
            if (hasExpiredClearUp) {
                sp.apply();
            }
        } catch (Exception e) {
            MspLog.e(TAG, e);
        }
    }
}
