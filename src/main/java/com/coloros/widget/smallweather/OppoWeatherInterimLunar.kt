package com.coloros.widget.smallweather

/**
 * The clock widget with the lunar date (InterimLunarWidget draws it).
 */
class OppoWeatherInterimLunar : BaseAppWidget() {
    /**
     * Returns this provider's own class, not BaseAppWidget.
     */
    override fun getWidgetClass(): Class<*> {
        return OppoWeatherInterimLunar::class.java
    }
}
