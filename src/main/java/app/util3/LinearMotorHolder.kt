/*
 * Holds one LinearmotorVibrator, created with the application instance when this object first
 * initializes, and returns that same instance on every call.
 */
package app.util3

import com.heytap.addon.os.LinearmotorVibrator
import com.oplus.alarmclock.AlarmClockApplication

/**
 * 线性马达震动器工具类
 */

object LinearMotorHolder {
    private val linearMotor = LinearmotorVibrator(
        AlarmClockApplication.instance
    )

    /**
     * 释义：获取线性马达
     */
    fun getLinearMotor(): LinearmotorVibrator {
        return linearMotor
    }
}
