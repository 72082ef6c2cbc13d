/*
 * Plain data holder grouping an app id and num with sort and strategy values.
 */
package com.oplus.questionnaire.data.entity

data class OperatePosition(
    val appId: String,
    val num: String,
    val sort: Int,
    val strategyNum: Int,
)
