package com.oplus.alarmclock.timer.view

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * The timer title: screen readers announce it as a button.
 */
class TimerAccessibilityDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = Button::class.java.name
    }
}
