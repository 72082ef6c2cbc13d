/*
 * Holds one database version's schema: tables, indexes, and trigger and view statements as DdlSql.
 */
package com.oplus.dataupgradelib.inf.model

data class DatabaseDefine(
    //! 数据库版次信息
    val version: VersionInfo,
    //! 数据库所有表
    val tables: List<TableDefine>,
    //! 数据库所有索引
    val indexes: List<IndexDefine>,
    //! 数据库所有触发器
    val triggers: List<DdlSql>,
    //! 数据库所有视图
    val views: List<DdlSql>
)
