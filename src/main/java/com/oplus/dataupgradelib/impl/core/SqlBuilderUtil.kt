/*
 * Turns schema model objects into SQLite DDL strings, and builds the plain ALTER, DROP and RENAME
 * statements straight from names. Nothing is executed and no state is kept, so the methods can be
 * called in any order. buildColumnDefinition is the shared step: buildAddColumnSql and
 * buildCreateTableSql pass each column through it. Names, defaults, conditions and bodies are
 * inserted unquoted, so callers must pass text that is already valid SQL.
 */
package com.oplus.dataupgradelib.impl.core

import com.oplus.dataupgradelib.inf.core.ISqlBuilder
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.ForeignKeyAction
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.StorageClass
import com.oplus.dataupgradelib.inf.model.TableDefine
import com.oplus.dataupgradelib.inf.model.TriggerDefine
import com.oplus.dataupgradelib.inf.model.TriggerEvent
import com.oplus.dataupgradelib.inf.model.ViewDefine

class SqlBuilderUtil : ISqlBuilder {

    /**
     * SQLite rejects adding a NOT NULL column without a non-NULL default, so such a column needs
     * defaultValue set.
     */
    override fun buildAddColumnSql(tableName: String, columnDefine: ColumnDefine): String {
        return "ALTER TABLE $tableName ADD COLUMN ${buildColumnDefinition(columnDefine)}"
    }

    /**
     * CREATE TABLE ... AS SELECT copies the rows and column names, but SQLite does not carry
     * constraints, indexes or triggers over to the copy.
     */
    override fun buildBackupTableSql(originalTable: String, backupTable: String): String {
        return "CREATE TABLE $backupTable AS SELECT * FROM $originalTable"
    }

    /**
     * Clauses are appended in a fixed order, and SQLite requires AUTOINCREMENT to follow PRIMARY
     * KEY. Example: name id, primary key, auto-increment and not nullable gives "id <type DDL>
     * PRIMARY KEY AUTOINCREMENT NOT NULL".
     */
    override fun buildColumnDefinition(column: ColumnDefine): String {
        return buildString {
            // 列名
            append(column.name)
            append(" ")
            // 类型
            append(column.type.toDDL())
            // 主键
            if (column.isPrimaryKey) {
                append(" PRIMARY KEY")
            }
            // 自增
            if (column.isAutoIncrement) {
                append(" AUTOINCREMENT")
            }
            // 非空
            if (!column.nullable) {
                append(" NOT NULL")
            }
            // 唯一
            if (column.isUnique) {
                append(" UNIQUE")
            }
            // 默认值（原样写入）
            column.defaultValue?.let {
                append(" DEFAULT ")
                append(it)
            }
            // 外键约束
            column.foreignKey?.let {
                append(" REFERENCES ")
                append(it.table)
                append("(")
                append(it.column)
                append(")")
                // NO ACTION is SQLite's default, so only the other actions are written: onDelete
                // CASCADE with onUpdate NO_ACTION gives "REFERENCES p(id) ON DELETE CASCADE".
                if (it.onDelete != ForeignKeyAction.NO_ACTION) {
                    append(" ON DELETE ")
                    append(actionToSql(it.onDelete))
                }
                if (it.onUpdate != ForeignKeyAction.NO_ACTION) {
                    append(" ON UPDATE ")
                    append(actionToSql(it.onUpdate))
                }
            }
        }
    }

    override fun buildCreateIndexSql(indexDefine: IndexDefine): String {
        val uniquePart = if (indexDefine.isUnique) "UNIQUE " else ""
        val columnsPart = indexDefine.columns.joinToString(", ")
        return "CREATE ${uniquePart}INDEX ${indexDefine.name} ON ${indexDefine.table} ($columnsPart)"
    }

    override fun buildCreateTableSql(table: TableDefine): String {
        if (table.isEmpty()) {
            throw IllegalArgumentException("Cannot create table without columns")
        }
        val sb = StringBuilder()
        sb.append("CREATE TABLE ${table.name} (")
        var first = true
        // SQLite allows one PRIMARY KEY clause, so two or more key columns share a table-level one.
        val keys = table.getKeys()
        for (col in table.columns) {
            if (!first) sb.append(", ") else first = false
            // Only in the composite case does copy drop each key column's inline PRIMARY KEY, and
            // a table-level clause is appended after the loop. Keys a and b give "CREATE TABLE t
            // (a ..., b ..., PRIMARY KEY (a, b))", while a single key column keeps its inline
            // clause.
            sb.append(buildColumnDefinition(if (keys.size > 1) col.copy(isPrimaryKey = false) else col))
        }
        if (keys.size > 1) sb.append(", PRIMARY KEY (${keys.joinToString(", ") { it.name }})")
        sb.append(")")
        return sb.toString()
    }

    /**
     * The timing and event name values are written as SQL keywords. Example: BEFORE, UPDATE,
     * updateColumns [a], table t, per-row and body "DELETE FROM x" give CREATE TRIGGER n, BEFORE
     * UPDATE OF a ON t, FOR EACH ROW, BEGIN, DELETE FROM x; and END on separate lines.
     */
    override fun buildCreateTriggerSql(triggerDefine: TriggerDefine): String {
        return buildString {
            append("CREATE TRIGGER ${triggerDefine.name}\n")
            append("${triggerDefine.timing.name} ")
            append(triggerDefine.event.name)
            if (triggerDefine.event == TriggerEvent.UPDATE &&
                triggerDefine.updateColumns?.isNotEmpty() == true) {
                append(" OF ${triggerDefine.updateColumns!!.joinToString(", ")}")
            }
            append(" ON ${triggerDefine.table}\n")
            if (triggerDefine.forEachRow) {
                append("FOR EACH ROW\n")
            }
            if (!triggerDefine.whenCondition.isNullOrBlank()) {
                append("WHEN ${triggerDefine.whenCondition}\n")
            }
            append("BEGIN\n")
            append(triggerDefine.triggerBody.trim())
            // SQLite needs each statement inside BEGIN...END to end with a semicolon. Only the end
            // of the trimmed body is checked, so earlier statements must carry their own.
            if (!triggerDefine.triggerBody.trim().endsWith(";")) {
                append(";")
            }
            append("\nEND")
        }
    }

    override fun buildCreateViewSql(viewDefine: ViewDefine): String {
        // The raw string is not trimmed, so the result keeps a leading newline and indentation,
        // which SQLite ignores as whitespace.
        return """
            CREATE VIEW ${viewDefine.name} AS
            ${viewDefine.sql}
        """
    }

    override fun buildDropColumnSql(
        tableName: String,
        columnName: String
    ): String {
        return "ALTER TABLE $tableName DROP COLUMN $columnName"
    }

    override fun buildDropIndexSql(indexName: String): String {
        return "DROP INDEX $indexName"
    }

    override fun buildDropTableSql(tableName: String): String {
        return "DROP TABLE $tableName"
    }

    override fun buildDropTriggerSql(triggerName: String): String {
        return "DROP TRIGGER $triggerName"
    }

    override fun buildDropViewSql(viewName: String): String {
        return "DROP VIEW $viewName"
    }

    override fun buildRenameTableSql(
        oldTableName: String,
        newTableName: String
    ): String {
        return "ALTER TABLE $oldTableName RENAME TO $newTableName"
    }

    /**
     * Returns a zero or empty literal for the type's storage class, already SQL-quoted so it can
     * follow DEFAULT unchanged: TEXT gives '' and BLOB gives the empty blob X''.
     */
    override fun getTypedDefaultValueString(type: EDataType): String {
        return when (type.storageClass) {
            StorageClass.INTEGER, StorageClass.NUMERIC -> "0"
            StorageClass.REAL -> "0.0"
            StorageClass.TEXT -> "''"
            StorageClass.BLOB -> "X''"
        }
    }

    // ========== 辅助函数 ==========

    private fun actionToSql(action: ForeignKeyAction): String {
        // The when is exhaustive with no else branch, so a new ForeignKeyAction will not compile
        // until it is mapped here. Underscores become spaces in the keywords.
        return when (action) {
            ForeignKeyAction.NO_ACTION -> "NO ACTION"
            ForeignKeyAction.RESTRICT -> "RESTRICT"
            ForeignKeyAction.SET_NULL -> "SET NULL"
            ForeignKeyAction.SET_DEFAULT -> "SET DEFAULT"
            ForeignKeyAction.CASCADE -> "CASCADE"
        }
    }
}
