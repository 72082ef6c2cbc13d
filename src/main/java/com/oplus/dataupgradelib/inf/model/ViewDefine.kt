package com.oplus.dataupgradelib.inf.model

/**
 * 视图定义
 */
data class ViewDefine(
    val name: String,
    val sql: String               // 视图定义SQL（AS后面的部分）
)
