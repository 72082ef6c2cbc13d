package com.oplus.dataupgradelib.inf.exception

/**
 * 无效视图信息
 */
data class InvalidViewInfo(
    val name: String,           // 视图名称
    val sql: String,           // 视图创建SQL
    val errorMessage: String?  // 错误信息
)
