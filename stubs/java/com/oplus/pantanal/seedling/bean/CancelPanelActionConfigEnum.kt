// Stand-in for the seedling (live card) host SDK's answers to a panel action.
package com.oplus.pantanal.seedling.bean

enum class CancelPanelActionConfigEnum(val action: Int) {
    NoAction(0),
    Retract(1),
    Disappear(2),
}
