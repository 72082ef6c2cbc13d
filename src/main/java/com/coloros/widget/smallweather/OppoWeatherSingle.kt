/*
 * Widget provider that takes all behaviour from BaseAppWidget and only names its own class.
 */
package com.coloros.widget.smallweather

/**
 * @desc This is OppoWeatherSingle
 */
class OppoWeatherSingle : BaseAppWidget() {
    override fun getWidgetClass(): Class<*> {
        return OppoWeatherSingle::class.java
    }
}
