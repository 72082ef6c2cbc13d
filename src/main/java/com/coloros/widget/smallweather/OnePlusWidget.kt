/*
 * Widget provider that takes all behaviour from BaseAppWidget and only names its own class.
 */
package com.coloros.widget.smallweather

class OnePlusWidget : BaseAppWidget() {
    override fun getWidgetClass(): Class<*> {
        return OnePlusWidget::class.java
    }
}
