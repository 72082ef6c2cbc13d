/*
 * Subclass that adds nothing, so it handles broadcasts identically.
 */
package com.coloros.widget.smallweather

class WidgetLauncherStateReceiver13 : WidgetLauncherStateReceiver()
