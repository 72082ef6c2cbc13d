package app.timer.list

import app.timer2.TimerSchedule

/**
 * 列表项交互回调接口
 */
interface ItemClickListener {

    /**
     * 统一的项目点击处理
     * @param item 点击的项目数据
     * @param position 位置索引
     * @param isCheckBoxClick 是否为复选框点击
     */
    fun onItemClick(item: Any, position: Int, isCheckBoxClick: Boolean = false)

    /**
     * 统一的项目操作处理
     * @param item 操作的项目数据
     * @param actionId 操作ID
     */
    fun onItemAction(item: Any, actionId: Int)

    /**
     * 项目更新回调
     * 用于通知项目状态更新
     */
    fun onItemUpdated(position: Int, item: TimerSchedule)
    
    /**
     * 项目删除回调
     * 用于通知项目删除
     */
    fun onItemRemoved(position: Int, item: TimerSchedule)
}
