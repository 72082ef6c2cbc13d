/*
 * Widget provider with all of BaseAppWidget's behaviour; it only returns its own class and logs
 * each time that class is asked for.
 */
package com.coloros.widget.smallweather

import app.log.ClockLogger

class OppoWeather : BaseAppWidget() {
    override fun getWidgetClass(): Class<*> {
        // Logs on every call, and the base class calls this on each broadcast.
        ClockLogger.debugTagged(TAG, "getCurrentClass: " + OppoWeather::class.java)
        return OppoWeather::class.java
    }

    companion object {
        private const val TAG = "ClockWidget.OppoWeather"
    }
}
