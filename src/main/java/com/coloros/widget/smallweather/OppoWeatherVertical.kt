/*
 * Widget provider that takes all behaviour from BaseAppWidget and only names its own class.
 */
package com.coloros.widget.smallweather

class OppoWeatherVertical : BaseAppWidget() {
    override fun getWidgetClass(): Class<*> {
        return OppoWeatherVertical::class.java
    }
}
