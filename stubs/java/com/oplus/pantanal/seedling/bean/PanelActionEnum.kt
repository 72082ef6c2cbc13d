// Stand-in for the seedling (live card) host SDK's panel actions.
package com.oplus.pantanal.seedling.bean

enum class PanelActionEnum(val action: Int) {
    PANEL_SLIDE(100),
    OUTSIDE_CLICK(101),
}
