package app.timer2

import utils.DeviceUtils

/** An adapter that lays its rows out by the screen's layout type and is told when it changes. */
interface LayoutTypeAware {
    /**
     * The layout type may be null, and implementations must accept that.
     */
    fun setUiMode(uiMode: DeviceUtils.LayoutType?)
}
