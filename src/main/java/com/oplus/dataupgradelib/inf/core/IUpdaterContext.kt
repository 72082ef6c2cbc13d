package com.oplus.dataupgradelib.inf.core

/**
 * 更新器上下文接口
 * 提供DDL更新过程中所需的上下文信息和操作
 */
interface IUpdaterContext : IDatabaseOperations, IBackupOperations {

    /**
     * 存储对象，用于在执行过程中存储临时数据
     * @param key 对象键
     * @param value 对象值
     */
    fun putObject(key: String, value: Any)

    /**
     * 获取存储的对象
     * @param key 对象键
     * @return 存储的对象
     */
    fun <T> getObject(key: String): T?

    /**
     * 元数据工具，用于查询数据库结构
     */
    val metadataUtil: IDatabaseMetadataOperations

    /**
     * SQL构建工具，用于生成各种数据库操作SQL语句
     */
    val sqlBuilder: ISqlBuilder
}
