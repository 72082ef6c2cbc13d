/*
 * Creates a backup table for a given table, finds a backup by the original table's name, and
 * removes all backups.
 */
package com.oplus.dataupgradelib.inf.core

interface IBackupOperations {
    /**
     * 根据原表创建备份表
     * @return 返回备份表名
     */
    fun createBackupTable(
        tableName: String
    ): String

    /**
     * 获取备份表名
     */
    fun getBackupTableName(
        tableName: String
    ): String?

    /**
     * 清理创建的备份表
     */
    fun cleanupBackupTables()
}
