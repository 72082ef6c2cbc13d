/*
 * Holds a single constant, the log tag string for this class.
 */
package com.oplus.alarmclock.behavior.title;

/**
 * 主标题行为
 */
public final class PrimaryTitleBehaviorKt {
    private static final String TAG = "PrimaryTitleBehavior";
}
