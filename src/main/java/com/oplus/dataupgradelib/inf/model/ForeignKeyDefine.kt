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
) {
    /**
     * The form that the app's upgraders write, by name; it leads with the actions so that a call
     * by position still means the primary constructor.
     */
    constructor(
        deleteAction: ForeignKeyAction,
        updateAction: ForeignKeyAction,
        referenceTable: String,
        referenceColumn: String
    ) : this(table = referenceTable, column = referenceColumn, onDelete = deleteAction, onUpdate = updateAction)
}
