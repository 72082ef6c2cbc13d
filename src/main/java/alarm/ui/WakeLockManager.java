/*
 * Keeps four process-wide wake locks in static fields and times their release. Acquiring the dim
 * lock, and every release of the dim and partial locks, runs as messages on a main-looper handler,
 * so those steps happen on the main thread in posting order. The partial lock itself is created on
 * the caller's thread. The CPU lock is created and released under the class monitor with a
 * 60-second acquire timeout, and a matching delayed message clears the field afterwards. The full
 * lock is only acquired, with a 200 ms timeout.
 */
package alarm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import app.log.ClockLogger;

public class WakeLockManager {
    /**
     * A non-null field does not mean the lock is held, so every release path here checks isHeld
     * before calling release.
     */
    public static PowerManager.WakeLock dimWakeLock;
    public static PowerManager.WakeLock partialWakeLock;
    public static PowerManager.WakeLock fullWakeLock;
    public static PowerManager.WakeLock cpuWakeLock;
    // Messages: 1 releases the dim lock, 2 the partial lock, 3 acquires the dim lock, 4 releases the CPU lock
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        @SuppressLint({"InvalidWakeLockTag"})
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        // A request is ignored while a dim lock is held, so a later call with a
                        // longer time does not extend the earlier release timer.
                        if (WakeLockManager.getDimWakeLock() == null || !WakeLockManager.getDimWakeLock().isHeld()) {
                            // The Context travels in msg.obj; a message without one does nothing.
                            if (msg.obj instanceof Context) {
                                WakeLockManager.setDimWakeLock(((PowerManager) ((Context) msg.obj).getSystemService("power")).newWakeLock(805306394, "AlarmAlertWakeLockDim"));
                                // 901000 ms is 15 minutes plus one second, used when arg1 is 0 or
                                // negative.
                                long releaseDimWakeLockTime = 901000;
                                if (msg.arg1 > 0) {
                                    // arg1 counts minutes: 10 gives (10 * 60 + 1) * 1000 = 601000
                                    // ms. The product arg1 * 60 is computed as an int before
                                    // widening.
                                    releaseDimWakeLockTime = (((long) (msg.arg1 * 60)) + 1) * 1000;
                                }
                                ClockLogger.infoTagged("AlarmAlertWakeLock", "acquireCpuWakeLockDim:" + releaseDimWakeLockTime);
                                // Acquired without a timeout, so only message 1 lets it go.
                                WakeLockManager.getDimWakeLock().acquire();
                                WakeLockManager.getHandler().sendEmptyMessageDelayed(1, releaseDimWakeLockTime);
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (i == 4) {
                        // Same monitor as acquireCpuWakeLock and releaseCpuLock, so this timed
                        // release cannot interleave with them.
                        synchronized (WakeLockManager.class) {
                            if (WakeLockManager.getCpuWakeLock() != null) {
                                try {
                                    // The lock's own 60-second timeout may already have dropped
                                    // it. In that case the field keeps the stale object, which
                                    // acquireCpuWakeLock then reuses.
                                    if (WakeLockManager.getCpuWakeLock().isHeld()) {
                                        WakeLockManager.getCpuWakeLock().release();
                                        WakeLockManager.setCpuWakeLock(null);
                                        ClockLogger.debugTagged("AlarmAlertWakeLock", "RELEASE_WAKELOCK_CPU releaseCpuLockCpu completed");
                                    }
                                } catch (Exception e) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("RELEASE_WAKELOCK_CPU error: ");
                                    sb.append(e.getMessage());
                                    ClockLogger.debugTagged("AlarmAlertWakeLock", sb.toString());
                                }
                                ClockLogger.debugTagged("AlarmAlertWakeLock", "sHandler locking");
                                return;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (WakeLockManager.getPartialWakeLock() != null && WakeLockManager.getPartialWakeLock().isHeld()) {
                    WakeLockManager.getPartialWakeLock().release();
                    WakeLockManager.setPartialWakeLock(null);
                }
            } else if (WakeLockManager.getDimWakeLock() != null && WakeLockManager.getDimWakeLock().isHeld()) {
                ClockLogger.infoTagged("AlarmAlertWakeLock", "releaseCpuWakeLockDim handle");
                WakeLockManager.getDimWakeLock().release();
                WakeLockManager.setDimWakeLock(null);
            }
        }
    };

    public static PowerManager.WakeLock getPartialWakeLock() {
        return partialWakeLock;
    }

    public static PowerManager.WakeLock getCpuWakeLock() {
        return cpuWakeLock;
    }

    public static PowerManager.WakeLock getDimWakeLock() {
        return dimWakeLock;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void setPartialWakeLock(PowerManager.WakeLock mPartialWakeLock) {
        partialWakeLock = mPartialWakeLock;
    }

    public static void setCpuWakeLock(PowerManager.WakeLock wakeLock) {
        cpuWakeLock = wakeLock;
    }

    public static void setDimWakeLock(PowerManager.WakeLock wakeLock) {
        dimWakeLock = wakeLock;
    }

    public static PowerManager.WakeLock getCpuWakeLockSynced() {
        PowerManager.WakeLock wakeLock;
        // Reads under the same monitor that guards creating and releasing the CPU lock.
        synchronized (WakeLockManager.class) {
            wakeLock = cpuWakeLock;
        }
        return wakeLock;
    }

    @SuppressLint({"InvalidWakeLockTag"})
    public static void acquireFullWakeLock(Context context) {
        PowerManager.WakeLock wakeLock = fullWakeLock;
        // A held full lock blocks creating another; the 200 ms timeout lets each one lapse on its
        // own.
        if (wakeLock == null || !wakeLock.isHeld()) {
            if (context == null) {
                return;
            }
            fullWakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(805306394, "AlarmAlertWakeLockFull");
            fullWakeLock.acquire(200L);
        }
    }

    public static void acquireDimWakeLock(Context context, int time) {
        if (context != null) {
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = time;
            msg.obj = context;
            // Drops a still-queued acquire request so only the newest time is used; a release
            // already scheduled by message 1 is left alone.
            handler.removeMessages(3);
            handler.sendMessage(msg);
        }
    }

    @SuppressLint({"InvalidWakeLockTag"})
    public static void acquirePartialWakeLock(Context context, int time) {
        // Returns while any partial lock object is stored. The field is cleared only after a
        // release through message 2 or releasePartialWakeLockDirect.
        if (partialWakeLock != null) {
            return;
        }
        partialWakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(805306394, "AlarmAlertWakeLockPartial");
        partialWakeLock.acquire();
        // time counts minutes: 5 schedules the release after (5 * 60 + 1) * 1000 = 301000 ms.
        handler.sendEmptyMessageDelayed(2, (time * 60 + 1) * 1000L);
    }

    @SuppressLint({"InvalidWakeLockTag"})
    public static void acquireCpuWakeLock(Context context) {
        if (context == null) {
            ClockLogger.errorTagged("AlarmAlertWakeLock", "Context is null in acquirePartialWakeLock");
            return;
        }
        synchronized (WakeLockManager.class) {
            PowerManager pm = (PowerManager) context.getSystemService("power");
            if (pm != null) {
                try {
                    // The lock object is created once and reused while the field keeps it.
                    if (cpuWakeLock == null) {
                        cpuWakeLock = pm.newWakeLock(1, "AlarmAlertWakeLock");
                    }
                    // A held lock is not re-acquired, so repeated calls inside the window neither
                    // stack acquisitions nor push back the timeout.
                    if (cpuWakeLock != null && !cpuWakeLock.isHeld()) {
                        cpuWakeLock.acquire(60000);
                        StringBuilder sb = new StringBuilder();
                        sb.append("acquirePartialWakeLock:");
                        sb.append(60000);
                        ClockLogger.infoTagged("AlarmAlertWakeLock", sb.toString());
                        // Message 4 fires at the same 60000 ms as the acquire timeout, clearing
                        // the field around when the lock lapses.
                        handler.sendEmptyMessageDelayed(4, 60000);
                    }
                } catch (Exception e) {
                    // Failures while creating or acquiring are logged and swallowed, leaving the
                    // caller without a lock.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Error in acquirePartialWakeLock: ");
                    sb2.append(e.getMessage());
                    ClockLogger.errorTagged("AlarmAlertWakeLock", sb2.toString());
                }
            } else {
                ClockLogger.errorTagged("AlarmAlertWakeLock", "PowerManager is null in acquirePartialWakeLock");
            }
        }
    }

    public static void releaseAllWakeLocks() {
        releasePartialWakeLock();
        releaseDimWakeLock();
        // The full lock is not touched here; it lapses after its 200 ms timeout.
        releaseCpuLock("AlarmAlertWakeLockreleaseCpuLock");
    }

    public static void releaseCpuLock(String action) {
        ClockLogger.infoTagged("AlarmAlertWakeLock", "releaseCpuLockCpu:" + action);
        synchronized (WakeLockManager.class) {
            // When the lock is not held, nothing changes and any pending message 4 stays queued.
            if (cpuWakeLock != null && cpuWakeLock.isHeld()) {
                cpuWakeLock.release();
                cpuWakeLock = null;
                // The timed release is no longer needed once the lock is gone.
                handler.removeMessages(4);
                ClockLogger.debugTagged("AlarmAlertWakeLock", action + " : releaseCpuLockCpu completed");
            }
        }
    }

    public static void releaseDimWakeLock() {
        ClockLogger.infoTagged("AlarmAlertWakeLock", "releaseCpuLockDim");
        // Cancels the scheduled timed release and posts an immediate one, so the lock is released
        // on the main thread after this returns, not during the call.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public static void releasePartialWakeLock() {
        ClockLogger.infoTagged("AlarmAlertWakeLock", "releaseCpuLockPartial");
        // Same pattern as the dim release: a pending timed message 2 is replaced by an immediate
        // one handled on the main thread.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    /**
     * Releases on the calling thread and cancels the pending message 2, so it cannot release a
     * lock acquired later.
     */
    public static void releasePartialWakeLockDirect() {
        PowerManager.WakeLock wakeLock = partialWakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            ClockLogger.infoTagged("AlarmAlertWakeLock", "releasePartialWakelock");
            partialWakeLock.release();
            partialWakeLock = null;
            handler.removeMessages(2);
        }
    }
}
