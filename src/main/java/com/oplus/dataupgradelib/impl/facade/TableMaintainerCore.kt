/*
 * Holds the ordered queue of DDL upgraders for one table. Column, index, trigger and rename
 * requests are turned into the matching updater objects before being appended. Nothing is
 * deduplicated, so adding the same column twice yields two AddColumnUpdater entries.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.impl.core.AddColumnUpdater
import com.oplus.dataupgradelib.impl.core.AddIndexUpdater
import com.oplus.dataupgradelib.impl.core.AddTriggerUpdater
import com.oplus.dataupgradelib.impl.core.RenameColumnUpdater
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.TriggerDefine

open class TableMaintainerCore(
    val tableName: String
) {
    private val updaters = mutableListOf<IDdlUpgrader>()

    /**
     * Exposes the live list, so later additions show through it, whereas ddlUpgraders returns a
     * snapshot copied at the time of the call.
     */
    val ddlUpdaters: List<IDdlUpgrader>
        get() = updaters

    val ddlUpgraders: List<IDdlUpgrader>
        get() = updaters.toList()

    fun addColumn(name: String, type: EDataType, nullable: Boolean = true, defaultValue: String? = null) {
        val column = ColumnDefine(name, type, nullable, defaultValue)
        addUpgrader(AddColumnUpdater(tableName, column))
    }

    fun addColumn(columnDefine: ColumnDefine) {
        addUpgrader(AddColumnUpdater(tableName, columnDefine))
    }

    fun addIndex(indexDefine: IndexDefine) {
        // An index or trigger whose table differs from tableName is rejected with
        // IllegalArgumentException before anything is queued.
        if (indexDefine.table != tableName) {
            throw IllegalArgumentException("索引 ${indexDefine.name} 与表 ${indexDefine.table} 不匹配")
        }
        addUpgrader(AddIndexUpdater(indexDefine))
    }

    fun addTrigger(triggerDefine: TriggerDefine) {
        if (triggerDefine.table != tableName) {
            throw IllegalArgumentException("触发器 ${triggerDefine.name} 与表 ${triggerDefine.table} 不匹配")
        }
        addUpgrader(AddTriggerUpdater(triggerDefine))
    }


    /**
     * Appends without checks; every other add method ends here.
     */
    fun addUpgrader(upgrader: IDdlUpgrader) {
        updaters.add(upgrader)
    }

    fun renameColumn(column: String, newColumnName: String) {
        addUpgrader(RenameColumnUpdater(tableName, column, newColumnName))
    }

}
