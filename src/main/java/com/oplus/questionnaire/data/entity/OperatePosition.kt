package com.oplus.questionnaire.data.entity

internal data class OperatePosition(
    val appId: String,
    val num: String,
    val sort: Int,
    val strategyNum: Int,
)
