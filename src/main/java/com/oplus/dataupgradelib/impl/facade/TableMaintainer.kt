/*
 * Collects an ordered list of DDL upgraders for one table, which the caller later reads through
 * ddlUpgraders. Each chainable method wraps its arguments in an updater object and appends it to
 * the shared TableMaintainerCore, so the steps keep the order in which the methods were called.
 * Column additions, indexes, triggers and renames go through core helpers. Column changes, drops
 * and the two simplified column edits build their updaters here.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.impl.core.ChangeColumnUpdater
import com.oplus.dataupgradelib.impl.core.DelayColumnUpdater
import com.oplus.dataupgradelib.impl.core.DropColumnUpdater
import com.oplus.dataupgradelib.impl.core.DropIndexUpdater
import com.oplus.dataupgradelib.impl.core.DropTriggerUpdater
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.exception.UnnecessaryModificationException
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.TriggerDefine

class TableMaintainer {
    val tableName: String

    private val core: TableMaintainerCore

    /**
     * Returns the core's copy of the queue, so callers cannot append to it through this list.
     */
    val ddlUpgraders: List<IDdlUpgrader>
        get() = core.ddlUpgraders

    constructor(tableName: String) {
        this.tableName = tableName;
        this.core = TableMaintainerCore(tableName)
    }


    /**
     * Queues the builder itself first, so its table creation comes before every step added
     * afterwards through this maintainer.
     */
    constructor(tableBuilder: TableBuilder){
        this.tableName = tableBuilder.name
        this.core = TableMaintainerCore(tableName)
        core.addUpgrader(tableBuilder)
    }

    /**
     * 用于为表添加新列
     *
     * 注意：
     *  1. 如果是旧版本添加列，后续的版本要继续添加时，要确保目标表存在这个列；
     *      新版添加的列也要在旧版中添加；
     *  2. 避免重复添加列。
     *
     * @param name 列名
     * @param type 列类型
     * @param nullable 默认是可空。
     * @param defaultValue 列的默认值，默认为空。
     *
     * @example 将设备类型添加到旧的设备表中：
     *
     *   null --> 1 版本
     *   ...
     *   1 --> 2 版本: addColumn("type", INT, false, "0")
     *
     */
    fun addColumn(
        name: String,
        type: EDataType,
        nullable: Boolean = true,
        defaultValue: String? = null,
    ): TableMaintainer {
        core.addColumn(name, type, nullable, defaultValue)
        return this
    }

    /**
     * 为表添加新列
     *
     * 注意：
     *  1. 如果是旧版本添加列，后续的版本要继续添加时，要确保目标表存在这个列；
     *      新版添加的列也要在旧版中添加；
     *  2. 避免重复添加列。
     *
     * @param columnDefine 列定义
     *
     */
    fun addColumn(columnDefine: ColumnDefine): TableMaintainer {
        core.addColumn(columnDefine)
        return this
    }

    fun addIndex(indexDefine: IndexDefine): TableMaintainer {
        core.addIndex(indexDefine)
        return this
    }

    /**
     * The index is tied to tableName here, which keeps the core's table-match check from throwing.
     */
    fun addIndex(name: String, columns: List<String>, isUnique: Boolean): TableMaintainer {
        return addIndex(IndexDefine(name, tableName, columns, isUnique))
    }

    fun addTrigger(triggerDefine: TriggerDefine): TableMaintainer {
        core.addTrigger(triggerDefine)
        return this
    }

    /**
     * 这个接口一般不直接使用，更推荐您使用简化的接口来代替它：
     *  - [TableMaintainer.changeColumnType]：
     *      修改列类型。
     *  - [TableMaintainer.changeColumnNullable]：
     *      将原非空列变更为可空列或相反。
     *  - [TableMaintainer.renameColumn]：
     *      重命名列。
     */
    fun changeColumn(newColumnDefine: ColumnDefine): TableMaintainer {
        val updater = ChangeColumnUpdater(tableName, newColumnDefine)
        core.addUpgrader(updater)
        return this
    }


    /**
     * 调整列是否可空
     */
    fun changeColumnNullable(column: String, nullable: Boolean, defaultValue: String? = null): TableMaintainer {
        // The lambda receives the column's existing definition and returns its replacement.
        // Passing the nullable value the column already has throws
        // UnnecessaryModificationException. Otherwise defaultValue is overwritten as well. For
        // example, with nullable=true and no default given, a column whose default was "0" ends up
        // with defaultValue null.
        val updater = DelayColumnUpdater(tableName, column) { columnDefine ->
            if (columnDefine.nullable == nullable) {
                throw UnnecessaryModificationException(
                    "Column '$column' in table '$tableName' already has nullable=$nullable. No modification is necessary."
                )
            }
            columnDefine.copy(nullable = nullable, defaultValue = defaultValue)
        }
        core.addUpgrader(updater)
        return this
    }

    /**
     * 变更列类型，不要变更为不兼容类型。
     */
    fun changeColumnType(column: String, type: EDataType): TableMaintainer {
        // Follows the same pattern as changeColumnNullable, but only the type is replaced.
        // nullable and defaultValue carry over from the existing definition, and asking for the
        // current type throws UnnecessaryModificationException.
        val updater = DelayColumnUpdater(tableName, column) { columnDefine ->
            if (columnDefine.type == type) {
                throw UnnecessaryModificationException(
                    "Column '$column' in table '$tableName' already has type '$type'. No modification is necessary."
                )
            }
            columnDefine.copy(type = type)
        }
        core.addUpgrader(updater)
        return this
    }

    fun dropColumn(column: String): TableMaintainer {
        val updater = DropColumnUpdater(tableName, column)
        core.addUpgrader(updater)
        return this
    }


    /**
     * Only the index name reaches the updater, so this maintainer's tableName plays no part in
     * which index is dropped.
     */
    fun dropIndex(indexName: String): TableMaintainer {
        val updater = DropIndexUpdater(indexName)
        core.addUpgrader(updater)
        return this
    }


    /**
     * As with dropIndex, only the trigger name is handed to the updater.
     */
    fun dropTrigger(triggerName: String): TableMaintainer {
        val updater = DropTriggerUpdater(triggerName)
        core.addUpgrader(updater)
        return this
    }

    fun renameColumn(column: String, newColumnName: String): TableMaintainer {
        core.renameColumn(column, newColumnName)
        return this
    }

}
