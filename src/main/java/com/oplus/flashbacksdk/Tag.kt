/*
 * Plain string constants naming usage categories for FlashViews.tag; COMMON is the value a
 * FlashViews keeps when its parcelled tag is null.
 */
package com.oplus.flashbacksdk

/**
 * 对于 SDK 调用者的操作分类标签声明。由于底层实现的区分，这些分类不需要业务调用方预先申请使用。
 *
 */
object Tag {
    const val COMMON: String = "common"

    /**
     * 公交、通勤
     *
     */
    const val BUS: String = "bus"

    /**
     * 打车、代驾
     *
     */
    const val TAXI: String = "taxi"

    /**
     * 取号、排号
     *
     */
    const val QUEUE: String = "queue"

    /**
     * 外卖
     *
     */
    const val TAKEOUT: String = "takeout"
}
