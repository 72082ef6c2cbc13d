/*
 * Accessibility delegate that hands each event being initialized for its host view to an optional
 * listener before the default initialization runs, so the listener sees the event before the host
 * fills it in.
 */
package com.oplus.alarmclock.globalclock.view

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat

class TalkBackListener : AccessibilityDelegateCompat() {

    var listener: Listener? = null

    interface Listener {
        fun onTalkBackEvent(view: View, event: AccessibilityEvent)
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        listener?.onTalkBackEvent(host, event)
        super.onInitializeAccessibilityEvent(host, event)
    }
}
