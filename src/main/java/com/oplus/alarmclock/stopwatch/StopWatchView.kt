/*
 * Hosts the stopwatch dial's minute and second pointers. It inflates a large, middle or normal
 * pointer layout chosen from the layout type for the current screen width. It then forwards each
 * time update or restore request to both pointers.
 */
package com.oplus.alarmclock.stopwatch

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import utils.DeviceUtils

open class StopWatchView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    
    private var minutePointer: StopWatchMinutePointer? = null
    private var secondPointer: StopWatchSecondPointer? = null
    
    /**
     * With a null context nothing is inflated, both pointer fields stay null, and updatePointers
     * and resetPointers do nothing.
     */
    init {
        context?.let {
            when (DeviceUtils.getLayoutType(it, it.resources.configuration.screenWidthDp)) {
                DeviceUtils.LayoutType.LARGE_VERTICAL, DeviceUtils.LayoutType.LARGE_HORIZONTAL -> {
                    inflate(it, LayoutIds.stopwatch_pointer_large, this)
                }
                DeviceUtils.LayoutType.MIDDLE -> {
                    inflate(it, LayoutIds.stopwatch_pointer_mid, this)
                }
                else -> {
                    inflate(it, LayoutIds.stopwatch_pointer_normal, this)
                }
            }
            // findViewById returns null if the chosen layout lacks these ids, which the safe calls
            // below tolerate.
            minutePointer = findViewById(ViewIds.stop_watch_pointer_minute)
            secondPointer = findViewById(ViewIds.stop_watch_pointer_second)
        }
    }
    
    /**
     * Update pointers to the given time
     */
    fun updatePointers(time: Long) {
        minutePointer?.updateTime(time)
        secondPointer?.updateTime(time)
    }

    /**
     * Start restoring both pointers
     */
    fun resetPointers() {
        minutePointer?.startRestore()
        secondPointer?.startRestore()
    }
}
