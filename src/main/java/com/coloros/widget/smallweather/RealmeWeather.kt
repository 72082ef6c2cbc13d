/*
 * Widget provider that takes all behaviour from BaseAppWidget and only names its own class.
 */
package com.coloros.widget.smallweather

class RealmeWeather : BaseAppWidget() {
    override fun getWidgetClass(): Class<*> {
        return RealmeWeather::class.java
    }
}
