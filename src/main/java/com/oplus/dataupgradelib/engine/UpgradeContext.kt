/*
 * Wraps an IDatabaseOperations for upgraders: SQL calls are timed and logged, tables can be copied
 * to backups for the session, and a key-value map lets upgraders pass data to each other.
 * Transaction calls go straight to databaseOperations, and the engine decides their order. Backup
 * names share the suffix fixed at construction, and currentBackupTables keeps them until
 * cleanupBackupTables drops them and empties the map.
 */
package com.oplus.dataupgradelib.engine

import android.database.Cursor
import android.util.Log
import com.oplus.dataupgradelib.impl.core.DatabaseMetadataUtil
import com.oplus.dataupgradelib.impl.core.SqlBuilderUtil
import com.oplus.dataupgradelib.inf.core.IDatabaseMetadataOperations
import com.oplus.dataupgradelib.inf.core.IDatabaseOperations
import com.oplus.dataupgradelib.inf.core.ISqlBuilder
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.VersionInfo

/**
 * 升级上下文管理器实现类<br>
 * 提供数据库操作和元数据查询功能<br>
 * 每个更新器执行时接收此上下文实例<br>
 *
 * 数据库操作原则：
 * 1. 提供 sqlBuilder，使用安全方法生成SQL
 * 2. 执行DDL/DML需要参数的操作使用execSQL(sql, params)，执行仅DDL操作使用execSQL(sql)
 * 3. 避免直接使用SQL字符串拼接，防止SQL注入
 */
class UpgradeContext(
    private val databaseOperations: IDatabaseOperations,
    override val sqlBuilder: ISqlBuilder = SqlBuilderUtil(),
    private val metadataOperations: IDatabaseMetadataOperations = DatabaseMetadataUtil(databaseOperations),
    private val slowSqlThresholdMs: Long = 300L,
    private val backupSuffix: String = "_backup_${System.currentTimeMillis()}",
    private val params: MutableMap<String, Any> = mutableMapOf()
) : IUpdaterContext {

    companion object {
        private const val TAG = "UpgradeContext"
    }

    /** 当前升级会话中创建的备份表（原表名 -> 备份表名，按创建顺序） */
    private val currentBackupTables = mutableMapOf<String, String>()

    /**
     * 开始数据库事务<br>
     */
    override fun beginTransaction() {
        databaseOperations.beginTransaction()
    }

    /**
     * 清理所有备份表<br>
     */
    override fun cleanupBackupTables() {
        Log.i(TAG, "开始清理备份表，共 ${currentBackupTables.size} 个表")

        // Only backups that still exist are dropped; a failed drop is logged and skipped so the
        // remaining tables are still tried.
        currentBackupTables.values.forEach { backupTableName ->
            if (metadataOperations.tableExists(backupTableName)) {

                // 忽略异常，继续处理其他的备份表
                runCatching {
                    execSQL(sqlBuilder.buildDropTableSql(backupTableName))
                    Log.d(TAG, "已清理备份表: $backupTableName")
                }.onFailure { e ->
                    Log.w(TAG, "清理备份表失败: $backupTableName", e)
                }
            }
        }

        // The map is cleared even for tables whose drop failed, so those backups are no longer
        // tracked or returned by getBackupTableName.
        currentBackupTables.clear()
        Log.i(TAG, "备份表清理完成")
    }

    /**
     * 为指定表创建备份<br>
     * 备份表名格式：原表名 + 备份后缀 + _纳秒时间戳<br>
     *
     * @param tableName 表名
     * @return String 备份表名
     */
    override fun createBackupTable(tableName: String): String {

        // 检查表是否存在
        require(metadataOperations.tableExists(tableName)) {
            "Cannot create backup for table '$tableName': table does not exist"
        }

        // 如果该表已备份，直接返回现有备份表名
        if (currentBackupTables.containsKey(tableName)) {
            // A second call for the same table returns the first backup without copying again, so
            // that backup holds the data as it was at the first call.
            return currentBackupTables[tableName]!!
        }

        // 生成备份表名
        val backupTableName = "${tableName}${backupSuffix}_${System.nanoTime()}"
        sqlBuilder.buildBackupTableSql(tableName, backupTableName)

        // 创建备份表
        execSQL(
            sqlBuilder.buildBackupTableSql(tableName, backupTableName)
        )

        // 记录备份表映射关系
        currentBackupTables[tableName] = backupTableName

        // With table t, backupSuffix _backup_123 and nanoTime 456 the name is t_backup_123_456.
        // The mapping is stored only after the copy succeeded; if execSQL throws, the table stays
        // unrecorded.
        return backupTableName
    }

    /**
     * 结束数据库事务<br>
     */
    override fun endTransaction() {
        databaseOperations.endTransaction()
    }

    /**
     * 执行SQL语句<br>
     *
     * @param sql      SQL语句
     * @param bindArgs SQL语句中的绑定参数
     */
    override fun execSQL(sql: String, bindArgs: Array<Any?>?) {
        // On failure the full SQL is logged and the original exception is rethrown from onFailure,
        // so callers see it unwrapped.
        val startTime = System.currentTimeMillis()
        runCatching {
            databaseOperations.execSQL(sql, bindArgs)

            // 检测执行时间
            val duration = System.currentTimeMillis() - startTime

            // 记录慢SQL
            if (duration >= slowSqlThresholdMs) {

                // 压缩多余的空白字符
                val compressedSql = sql.replace("\\s+".toRegex(), " ").trim()
                // With the default 300 ms threshold, a statement taking 320 ms is logged and one
                // taking 299 ms is not; whitespace runs become single spaces, and text past 100
                // characters is cut and ends in "...".
                val logSql = if (compressedSql.length > 100) {
                    compressedSql.take(100) + "..."
                } else {
                    compressedSql
                }
                Log.w(TAG, "慢SQL检测 (${duration}ms, 阈值: ${slowSqlThresholdMs}ms): $logSql")
            }
        }.onFailure { e ->
            val errorDuration = System.currentTimeMillis() - startTime
            Log.e(TAG, "SQL执行失败 (${errorDuration}ms): $sql", e)

            // 记录后重新抛出
            throw e
        }
    }

    /**
     * 执行查询SQL并返回游标<br>
     *
     * @param sql 查询SQL语句
     * @param selectionArgs SQL语句中的通配符替换的参数值
     * @return 查询结果游标
     */
    override fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor {
        val startTime = System.currentTimeMillis()
        // Only the databaseOperations.rawQuery call is timed; the cursor is returned open and this
        // method does not close it.
        return runCatching {
            val cursor = databaseOperations.rawQuery(sql, selectionArgs)

            // 检测执行时间
            val duration = System.currentTimeMillis() - startTime
            // 记录慢SQL
            if (duration >= slowSqlThresholdMs) {

                // 压缩多余的空白字符
                val compressedSql = sql.replace("\\s+".toRegex(), " ").trim()
                val logSql = if (compressedSql.length > 100) {
                    compressedSql.take(100) + "..."
                } else {
                    compressedSql
                }
                Log.w(TAG, "慢SQL检测 (${duration}ms, 阈值: ${slowSqlThresholdMs}ms): $logSql")
            }

            cursor
        }.onFailure { e ->
            val errorDuration = System.currentTimeMillis() - startTime
            Log.e(TAG, "SQL执行失败 (${errorDuration}ms): $sql", e)

            // 记录后重新抛出
            throw e
        }.getOrThrow()
    }

    /**
     * 获取表的备份表名（如果存在）<br>
     *
     * @param tableName 原始表名
     * @return String 备份表名，如果未创建返回null
     */
    override fun getBackupTableName(tableName: String): String? {
        return currentBackupTables[tableName]
    }

    /**
     * 获取当前升级会话中所有备份表的映射关系<br>
     *
     * @return Map<String, String> 原始表名 -> 备份表名 的映射
     */
    fun getBackupTablesInfo(): Map<String,
            String> {
        // toMap gives a separate map in insertion order, so later backups or cleanup do not change
        // what the caller holds.
        return currentBackupTables.toMap()
    }

    /**
     * 获取元数据操作工具类实例<br>
     *
     * @return 元数据操作工具类接口
     */
    override val metadataUtil: IDatabaseMetadataOperations
        get() = metadataOperations

    /**
     * 获取指定参数<br>
     *
     * @param key 关键字
     * @return 返回指定关键字对应的值（可能为null）
     */
    override fun <T> getObject(key: String): T? {
        // The cast is unchecked: a value of another type is not caught here but fails where the
        // caller uses it as T, and a missing key gives null.
        return params[key] as T?
    }

    /**
     * 获取SQLite引擎版本<br>
     *
     * @return VersionInfo 版本信息
     */
    override fun getSQLiteVersion(): VersionInfo {
        return databaseOperations.getSQLiteVersion()
    }

    /**
     * 保存指定参数<br>
     * 会替换原有同名值<br>
     *
     * @param key   关键字
     * @param value 值
     */
    override fun putObject(key: String, value: Any) {
        // Writes go into the params map given to the constructor, if one was passed.
        params[key] = value
    }

    /**
     * 设置事务处理已成功<br>
     */
    override fun setTransactionSuccessful() {
        databaseOperations.setTransactionSuccessful()
    }
}
