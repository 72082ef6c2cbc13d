/*
 * Describes read access to the live database schema, plus three operations that rebuild a table to
 * change a column. Tables, columns, indexes, triggers and views can be listed or checked by name;
 * triggers and views can also be read back as DdlSql. One columnExists overload only answers
 * whether a column is there. The other returns a ColumnMatchResult, which reports a missing
 * column, a matching one, or a differing one along with its actual ColumnDefine. Only the rebuild
 * methods take an IUpdaterContext.
 */
package com.oplus.dataupgradelib.inf.core

import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.DdlSql
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.IndexDefine

interface IDatabaseMetadataOperations {
    /**
     * 获取所有表名
     */
    val allTableNames: List<String>

    /**
     * 检查表是否存在
     */
    fun tableExists(tableName: String): Boolean

    /**
     * 获取表列信息
     */
    fun getTableColumns(tableName: String): List<ColumnDefine>

    /**
     * 检查列是否存在
     */
    fun columnExists(tableName: String, columnName: String): Boolean

    /**
     * 检查列是否存在且属性完全匹配
     */
    fun columnExists(
        tableName: String, expectedColumn: ColumnDefine
    ): ColumnMatchResult

    /**
     * 获取列信息
     */
    fun getColumnInfo(tableName: String, columnName: String): ColumnDefine?

    /**
     * 获取所有索引信息
     */
    val allIndexes: List<IndexDefine>

    /**
     * 检查索引是否存在
     */
    fun indexExists(indexName: String): Boolean

    /**
     * 获取索引信息
     */
    fun getIndexInfo(indexName: String): IndexDefine?

    /**
     * 获取表的所有索引
     */
    fun getTableIndices(tableName: String): List<IndexDefine>

    /**
     * 获取所有索引名称
     */
    val allIndexNames: List<String>

    /**
     * 获取所有触发器名称
     */
    val allTriggerNames: List<String>

    /**
     * 获取所有视图名称
     */
    val allViewNames: List<String>

    /**
     * 获取所有视图的DDL
     */
    val allViewDdlSqls: List<DdlSql>

    /**
     * 获取指定表的所有触发器DDL SQL
     */
    fun getTableTriggerDdlSqls(tableName: String): List<DdlSql>

    /**
     * 检查视图是否存在
     */
    fun viewExists(viewName: String): Boolean

    /**
     * 将SQLite类型映射到EDataType
     */
    fun mapSqliteTypeToEDataType(sqliteType: String): EDataType

    /**
     * 重建表（重命名字段）
     */
    fun renameColumnByRebuild(
        context: IUpdaterContext,
        tableName: String,
        oldColumnName: String,
        newColumnName: String,
    )

    /**
     * 重建表（删除字段）
     */
    fun dropColumnByRebuild(
        context: IUpdaterContext,
        tableName: String,
        columnToDrop: String,
    )

    /**
     * 重建表（修改字段类型/约束）
     */
    fun changeColumnByRebuild(
        context: IUpdaterContext,
        tableName: String,
        newColumnDefine: ColumnDefine,
    )
}
