/*
 * Keeps two process-wide wake locks for timer alerts, guarded by one class-level monitor: a full
 * lock that turns the screen on and a partial lock that keeps the CPU running. Each acquire
 * creates a new lock only when none is held, with a 60000 ms timeout. The partial lock also has a
 * backup timer on the main looper: message 1 is posted with the same delay and releases the lock
 * through onWakeLockTimeout. releasePartialWakeLock cancels that message before releasing. The
 * release methods accept a lock that was never acquired or has already expired, and they clear the
 * field.
 */
package app.timer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import app.log.ClockLogger;

public class TimerWakeLock {
    private static final String TAG = "TimerWakeLock";
    /**
     * Null when no full lock is tracked; it is replaced only after the previous lock is no longer
     * held.
     */
    public static PowerManager.WakeLock sCpuWakeLockFull = null;
    /**
     * Bound to the main looper, so the timeout is handled there whichever thread acquired the
     * lock. Message 1 is the partial-lock timeout.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                onWakeLockTimeout();
            }
        }
    };
    public static PowerManager.WakeLock sCpuWakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    public static void acquireFullWakeLock(Context context) {
        synchronized (TimerWakeLock.class) {
            ClockLogger.verboseTagged(TAG, "acquireCpuWakeLockFull sCpuWakeLockFull = "
                    + sCpuWakeLockFull);
            if (context == null) {
                return;
            }
            // A lock that is still held is left alone, so a repeated call does not extend its 60 s
            // timeout.
            if ((sCpuWakeLockFull == null) || (sCpuWakeLockFull.isHeld() == false)) {
                if (sCpuWakeLockFull != null) {
                    sCpuWakeLockFull = null;
                }
                PowerManager powerManager =
                        (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    int modes = PowerManager.FULL_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE;
                    sCpuWakeLockFull = powerManager.newWakeLock(modes, TAG);
                    sCpuWakeLockFull.setReferenceCounted(false);
                    sCpuWakeLockFull.acquire(60000L);
                }
            }
        }
    }

    /**
     * 获取CPU唤醒锁
     * @param pContext
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void acquirePartialWakeLock(Context pContext) {
        // Checked outside the monitor, unlike in acquireFullWakeLock, and logged as an error.
        if (pContext == null) {
            ClockLogger.errorTagged(TAG, "Context is null in acquireCpuWakeLockPartial");
            return;
        }
        synchronized (TimerWakeLock.class) {
            ClockLogger.verboseTagged(TAG, "acquireCpuWakeLockPartial sCpuWakeLockPartial = "
                    + sCpuWakeLock);
            try {
                // A lock that expired or was released elsewhere is dropped so the next check
                // creates a fresh one. A held lock is kept, and its timeout is not renewed.
                if ((sCpuWakeLock != null) && (sCpuWakeLock.isHeld() == false)) {
                    sCpuWakeLock = null;
                }

                if ((sCpuWakeLock == null) || (sCpuWakeLock.isHeld() == false)) {
                    PowerManager pm = (PowerManager) pContext.getSystemService(Context.POWER_SERVICE);

                    if (pm != null) {
                        // Create a new wake lock if we haven't made one yet.
                        sCpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
                        // Acquire the wake lock.
                        sCpuWakeLock.acquire(60000L);
                        // release the lock after the same timeout as a safety net
                        MAIN_HANDLER.removeMessages(1);
                        // Removing first keeps only one timeout pending. When it fires after 60 s
                        // it clears the field, which the lock's own timeout does not do.
                        MAIN_HANDLER.sendEmptyMessageDelayed(1, 60000L);
                    } else {
                        ClockLogger.errorTagged(TAG, "PowerManager is null in acquireCpuWakeLockPartial");
                    }
                }
            } catch (Exception e) {
                // On any failure, a partly set-up lock is released if held and the field is
                // cleared, so the next call starts over.
                ClockLogger.errorTagged(TAG, "Error in acquireCpuWakeLockPartial: " + e.getMessage());
                // Clean up wake lock status
                if (sCpuWakeLock != null) {
                    try {
                        if (sCpuWakeLock.isHeld()) {
                            sCpuWakeLock.release();
                        }
                    } catch (Exception releaseException) {
                        // Log release exceptions but don't throw them
                        ClockLogger.debugTagged(TAG, "acquireCpuWakeLockPartial cleanup: "
                                + releaseException.getMessage());
                    }
                    sCpuWakeLock = null;
                }
            }
        }
    }

    /**
     * 释放 CPU唤醒锁
     */
    public static void releaseFullWakeLock() {
        // Release errors are logged and ignored, and the field is cleared either way.
        synchronized (TimerWakeLock.class) {
            ClockLogger.verboseTagged(TAG, "releaseCpuLockFull sCpuWakeLockFull = "
                    + sCpuWakeLockFull);
            if (sCpuWakeLockFull != null) {
                try {
                    if (sCpuWakeLockFull.isHeld()) {
                        sCpuWakeLockFull.release();
                    }
                } catch (Exception e) {
                    ClockLogger.debugTagged(TAG, "releaseCpuLockFull error: "
                            + e.getMessage());
                }
                sCpuWakeLockFull = null;
            }
        }
    }

    /**
     * Runs on the main looper when message 1 fires.
     */
    public static void onWakeLockTimeout() {
        releasePartialLock();
    }

    public static void releasePartialWakeLock() {
        ClockLogger.verboseTagged(TAG, "releaseCpuLockPartial");
        // Cancelling the pending timeout first keeps it from firing later and releasing a lock
        // acquired after this call.
        MAIN_HANDLER.removeMessages(1);
        releasePartialLock();
    }

    public static void releasePartialLock() {
        // Used by both the timeout and the explicit release; it does nothing when no lock is
        // tracked.
        synchronized (TimerWakeLock.class) {
            if (sCpuWakeLock != null) {
                try {
                    if (sCpuWakeLock.isHeld()) {
                        sCpuWakeLock.release();
                    }
                } catch (Exception e) {
                    // Log the exception for debugging purposes
                    ClockLogger.debugTagged(TAG, "releasePartialWakeLockInner error: "
                            + e.getMessage());
                }
                // Set lock to null regardless of release success
                sCpuWakeLock = null;
            }
        }
    }
}
