/*
 * Widget provider that names its own class and changes how a size change starts a refresh.
 */
package com.coloros.widget.smallweather

import android.content.Context
import app.widget2.ClockWidgetManager

/**
 * @desc This is OxygenWeatherSingle
 */
class OxygenWeatherSingle : BaseAppWidget() {
    override fun getWidgetClass(): Class<*> {
        return OxygenWeatherSingle::class.java
    }

    override fun refreshData(context: Context) {
        // Clearing the shared gate first means an options change always starts a load, even within
        // another call's 500 ms window.
        ClockWidgetManager.getInstance().initialized = false
        requestUpdate(context)
    }
}
