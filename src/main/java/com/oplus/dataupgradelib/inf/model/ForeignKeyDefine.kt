package com.oplus.dataupgradelib.inf.model

/**
 * Without a column given, the key references "id" and both actions default to NO_ACTION.
 */
data class ForeignKeyDefine(
    //! 关联的表名
    val table: String,
    //! 关联的列名
    val column: String = "id",
    val onDelete: ForeignKeyAction = ForeignKeyAction.NO_ACTION,
    val onUpdate: ForeignKeyAction = ForeignKeyAction.NO_ACTION
)
