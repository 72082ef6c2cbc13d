// Stand-in for the seedling (live card) host SDK's display options of a card.
package com.oplus.pantanal.seedling.update

import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum
import com.oplus.pantanal.seedling.bean.PanelActionEnum
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum

class SeedlingCardOptions(val map: Map<String, Any?>? = null) {
    @set:JvmName("pageId")
    var pageId: String? = null
    @set:JvmName("milestone")
    var milestone: Boolean = false
    @set:JvmName("isMilestone")
    var isMilestone: Boolean
        get() = milestone
        set(value) { milestone = value }
    @set:JvmName("grade")
    var grade: Int = 0
    @set:JvmName("remindType")
    var remindType: Int = 0
    @set:JvmName("lockScreenShowHostMap")
    var lockScreenShowHostMap: Map<SeedlingHostEnum, Boolean>? = null
    @set:JvmName("showHostMap")
    var showHostMap: Map<SeedlingHostEnum, Boolean>? = null
    @set:JvmName("panelActionConfigMap")
    var panelActionConfigMap: Map<PanelActionEnum, CancelPanelActionConfigEnum>? = null

    fun setPageId(value: String?) { pageId = value }
    fun setMilestone(value: Boolean) { milestone = value }
    fun setGrade(value: Int) { grade = value }
    fun setRemindType(value: Int) { remindType = value }
    fun setLockScreenShowHostMap(value: Map<SeedlingHostEnum, Boolean>?) { lockScreenShowHostMap = value }
    fun setShowHostMap(value: Map<SeedlingHostEnum, Boolean>?) { showHostMap = value }
    fun setPanelActionConfigMap(value: Map<PanelActionEnum, CancelPanelActionConfigEnum>?) { panelActionConfigMap = value }
}
