/*
 * Widget provider that keeps all of BaseAppWidget's behaviour and only returns its own class.
 */
package com.coloros.widget.smallweather

import app.log.ClockLogger

/**
 * @desc This is OppoWeatherMultiVertical
 */
class OppoWeatherMultiVertical : BaseAppWidget() {
    override fun getWidgetClass(): Class<*> {
        // Logs on every call, once per received broadcast at least.
        ClockLogger.debugTagged(TAG, "getCurrentClass: " + OppoWeatherMultiVertical::class.java)
        return OppoWeatherMultiVertical::class.java
    }

    companion object {
        private const val TAG = "ClockWidget.OppoWeatherMultiVertical"
    }
}
