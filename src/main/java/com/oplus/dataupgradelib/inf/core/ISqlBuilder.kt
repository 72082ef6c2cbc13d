package com.oplus.dataupgradelib.inf.core

import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.TableDefine
import com.oplus.dataupgradelib.inf.model.TriggerDefine
import com.oplus.dataupgradelib.inf.model.ViewDefine

/**
 * SQL构建器接口
 * 定义生成各种数据库操作SQL语句的方法
 */
interface ISqlBuilder {
    /**
     * 生成创建表的SQL语句
     * @param table 表定义
     * @return 创建表的SQL语句
     */
    fun buildCreateTableSql(table: TableDefine): String

    /**
     * 生成删除表的SQL语句
     * @param tableName 表名
     * @return 删除表的SQL语句
     */
    fun buildDropTableSql(tableName: String): String

    /**
     * 生成表备份的SQL语句
     * @param originalTable 原始表名
     * @param backupTable 备份表名
     * @return 表备份的SQL语句
     */
    fun buildBackupTableSql(originalTable: String, backupTable: String): String

    /**
     * 生成添加列的SQL语句
     * @param tableName 表名
     * @param columnDefine 列定义
     * @return 添加列的SQL语句
     */
    fun buildAddColumnSql(tableName: String, columnDefine: ColumnDefine): String

    /**
     * 生成删除列的SQL语句
     * @param tableName 表名
     * @param columnName 列名
     * @return 删除列的SQL语句
     */
    fun buildDropColumnSql(tableName: String, columnName: String): String

    /**
     * 生成重命名表的SQL语句
     * @param oldTableName 旧表名
     * @param newTableName 新表名
     * @return 重命名表的SQL语句
     */
    fun buildRenameTableSql(oldTableName: String, newTableName: String): String

    /**
     * 生成创建索引的SQL语句
     * @param indexDefine 索引定义
     * @return 创建索引的SQL语句
     */
    fun buildCreateIndexSql(indexDefine: IndexDefine): String

    /**
     * 生成删除索引的SQL语句
     * @param indexName 索引名
     * @return 删除索引的SQL语句
     */
    fun buildDropIndexSql(indexName: String): String

    /**
     * 生成创建视图的SQL语句
     * @param viewDefine 视图定义
     * @return 创建视图的SQL语句
     */
    fun buildCreateViewSql(viewDefine: ViewDefine): String

    /**
     * 生成删除视图的SQL语句
     * @param viewName 视图名
     * @return 删除视图的SQL语句
     */
    fun buildDropViewSql(viewName: String): String

    /**
     * 生成创建触发器的SQL语句
     * @param triggerDefine 触发器定义
     * @return 创建触发器的SQL语句
     */
    fun buildCreateTriggerSql(triggerDefine: TriggerDefine): String

    /**
     * 生成删除触发器的SQL语句
     * @param triggerName 触发器名
     * @return 删除触发器的SQL语句
     */
    fun buildDropTriggerSql(triggerName: String): String

    /**
     * 根据数据类型获取带类型的默认值字符串
     *
     * @param type 数据类型
     * @return 默认值字符串
     */
    fun getTypedDefaultValueString(type: EDataType): String

    /**
     * 构建列定义部分的SQL语句
     * @param column 列定义
     * @return 列定义SQL语句
     */
    fun buildColumnDefinition(column: ColumnDefine): String
}
