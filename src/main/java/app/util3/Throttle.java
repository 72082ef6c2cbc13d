package app.util3;

/**
 * This class is mostly used to prevent button fast click. The default interval is 500ms
 */
public class Throttle {

    /**
     * This is a single static timestamp, so all callers share one throttle.
     */
    public static long lastTime = 0;

    public static boolean tryAcquireDefault() {
        return tryAcquire(THREATHOLD_MIN);
    }

    public static boolean tryAcquire(long timeout) {
        long now = System.currentTimeMillis();
        // abs lets a clock set backwards still pass once the gap exceeds the timeout; exactly
        // equal does not pass.
        if (Math.abs((now - lastTime)) > timeout) {
            lastTime = now;
            return true;
        }

        return false;
    }

    private static final long THREATHOLD_MIN = 500;
}
