/*
 * Holds a log tag and two bounds, 150 and 300 milliseconds, for the duration of a bounce-back
 * animation.
 */
package com.oplus.alarmclock.behavior;

public final class BaseHeadScrollingBehaviorKt {
    private static final String TAG = "HeadScrollHelper";

    /**
     * 回弹时间上限
     */
    private static final long MAX_BOUNCE_BACK_DURATION_MS = 300L;

    /**
     * 回弹时间下限
     */
    private static final long MIN_BOUNCE_BACK_DURATION_MS = 150L;
}
