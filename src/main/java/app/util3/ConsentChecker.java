package app.util3;

import android.os.SystemClock;

/**
 * Guards one control against fast repeated clicks: a call passes when more than 500 ms have gone
 * by since the last call that passed. Each instance keeps its own time, unlike {@link Throttle}.
 */
public class ConsentChecker {

    private static final long INTERVAL = 500;

    /**
     * -1 means no call has passed yet, so the first call always passes.
     */
    private long lastTime = -1;

    /**
     * Synchronized so two threads cannot both pass within the same window.
     */
    public synchronized boolean check() {
        long now = SystemClock.elapsedRealtime();
        // A call exactly 500 ms after the last pass is still refused. Elapsed realtime is used, so
        // changes to the wall clock do not matter.
        if (lastTime >= 0 && now - lastTime <= INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }

    /**
     * Every alias below calls check, so they all share one window.
     */
    public boolean isAllowed() {
        return check();
    }

    public boolean allow() {
        return check();
    }

    public boolean canClick() {
        return check();
    }

    public boolean canProceed() {
        return check();
    }

    public boolean isConsented() {
        return check();
    }

    public boolean isConsentGranted() {
        return check();
    }
}
