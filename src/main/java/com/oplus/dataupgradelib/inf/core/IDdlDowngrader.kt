package com.oplus.dataupgradelib.inf.core

/**
 * DDL降级器接口
 * 负责处理数据库版本降级时的DDL降级操作
 */
interface IDdlDowngrader {
    /**
     * 执行降级操作
     * 将数据库结构从高版本降级到低版本
     * @param context 更新器上下文
     */
    fun downgrade(context: IUpdaterContext)
}
