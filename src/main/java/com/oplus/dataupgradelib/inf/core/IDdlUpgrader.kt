package com.oplus.dataupgradelib.inf.core

/**
 * DDL升级器接口
 * 负责处理数据库版本升级时的DDL升级操作
 */
interface IDdlUpgrader {
    /**
     * 执行升级操作
     * 将数据库结构从低版本升级到高版本
     * @param context 更新器上下文
     */
    fun upgrade(context: IUpdaterContext)

    /**
     * 执行指定的数据库操作
     * @param builder 数据库构建器
     */
    fun exec(builder: DatabaseBuilder)
}
