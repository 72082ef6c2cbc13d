package com.oplus.dataupgradelib.inf.model

/**
 * Holds one named schema object as raw SQL text.
 */
data class DdlSql(
    //! sql 类别
    val databaseObjectType: DatabaseObjectType,
    //! sql 名称
    val name: String,
    //! sql 具体内容
    val sql: String
)
