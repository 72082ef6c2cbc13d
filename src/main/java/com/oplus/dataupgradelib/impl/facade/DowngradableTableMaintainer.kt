/*
 * Fluent builder that collects the DDL steps for one table, with each method handing a step to a
 * TableMaintainerCore and returning this so calls can be chained. Additions and renames go
 * straight to the core. Drop and change operations instead wrap the original column, index or
 * trigger definition in a Downgradable updater, so that a downgrade can restore it.
 * getDdlUpgraders exposes the collected steps from the core.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.impl.core.DowngradableChangeColumnUpdater
import com.oplus.dataupgradelib.impl.core.DowngradableDropColumnUpdater
import com.oplus.dataupgradelib.impl.core.DowngradableDropIndexUpdater
import com.oplus.dataupgradelib.impl.core.DowngradableDropTriggerUpdater
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.TriggerDefine

/**
 * <pre>
 * Description:
 *     表维护器类，用于管理数据库表的结构变更
 *     支持添加列、索引、触发器等操作以及降级回滚功能
 * </pre>
 */
class DowngradableTableMaintainer(
    val tableName: String,
) {

    /**
     * Kotlin runs the primary constructor and the property initialisers, including core, before
     * this body runs. The TableBuilder is therefore queued ahead of any step added through the
     * fluent methods.
     */
    constructor(tableBuilder: TableBuilder) : this(tableBuilder.name) {
        core.addUpgrader(tableBuilder)
    }

    /**
     * Declared after the secondary constructor, but still initialised before that constructor's
     * body runs.
     */
    private val core = TableMaintainerCore(tableName)

    /**
     * 添加一列
     *
     * @param name 列名
     * @param type 列类型
     * @param nullable 是否可为空
     * @param defaultValue 默认值
     */
    fun addColumn(
        name: String,
        type: EDataType,
        nullable: Boolean = true,
        defaultValue: String? = null,
    ): DowngradableTableMaintainer {
        // By default the column is nullable and has no default value.
        core.addColumn(name, type, nullable, defaultValue)
        return this
    }

    /**
     * 添加一列
     *
     * @param columnDefine 列
     */
    fun addColumn(columnDefine: ColumnDefine): DowngradableTableMaintainer {
        core.addColumn(columnDefine)
        return this
    }

    /**
     * Unlike dropColumn and changeColumn, this takes no original definition and is delegated
     * directly to the core.
     */
    fun renameColumn(
        column: String,
        newColumnName: String,
    ): DowngradableTableMaintainer {
        core.renameColumn(column, newColumnName)
        return this
    }

    /**
     * 删除一列，支持降级恢复
     *
     * @param originalColumn 原始列信息，用于降级时恢复
     */
    fun dropColumn(originalColumn: ColumnDefine): DowngradableTableMaintainer {
        // The full original column is kept so that a downgrade can add it back.
        val updater = DowngradableDropColumnUpdater(tableName, originalColumn)
        core.addUpgrader(updater)
        return this
    }

    /**
     * 修改列定义，支持降级恢复
     *
     * @param originalColumn 原始列信息，用于降级时恢复
     * @param newColumn 新的列定义
     */
    fun changeColumn(
        originalColumn: ColumnDefine,
        newColumn: ColumnDefine,
    ): DowngradableTableMaintainer {
        // Both definitions are kept: the new one is applied on upgrade, and the original is
        // restored on downgrade.
        val updater = DowngradableChangeColumnUpdater(tableName, originalColumn, newColumn)
        core.addUpgrader(updater)
        return this
    }

    /**
     * 添加索引
     *
     * @param indexDefine 索引定义
     */
    fun addIndex(indexDefine: IndexDefine): DowngradableTableMaintainer {
        core.addIndex(indexDefine)
        return this
    }

    /**
     * 删除索引，支持降级恢复
     *
     * @param originalIndex 原始索引信息，用于降级时恢复
     */
    fun dropIndex(originalIndex: IndexDefine): DowngradableTableMaintainer {
        // Only the index definition is passed, because IndexDefine already carries its own table
        // name.
        val updater = DowngradableDropIndexUpdater(originalIndex)
        core.addUpgrader(updater)
        return this
    }

    /**
     * 添加索引
     *
     * @param name 索引名
     * @param columns 索引列
     * @param isUnique 是否唯一
     */
    fun addIndex(
        name: String,
        columns: List<String>,
        isUnique: Boolean,
    ): DowngradableTableMaintainer {
        // Binds the index to this maintainer's table; for example, addIndex("idx_a", listOf("a"),
        // true) builds IndexDefine("idx_a", tableName, ["a"], true).
        return addIndex(IndexDefine(name, tableName, columns, isUnique))
    }

    /**
     * 添加触发器
     *
     * @param triggerDefine 触发器定义
     */
    fun addTrigger(triggerDefine: TriggerDefine): DowngradableTableMaintainer {
        core.addTrigger(triggerDefine)
        return this
    }

    /**
     * 删除触发器，支持降级恢复
     *
     * @param originalTrigger 原始触发器信息，用于降级时恢复
     */
    fun dropTrigger(originalTrigger: TriggerDefine): DowngradableTableMaintainer {
        // The whole original trigger definition is kept so that a downgrade can recreate it.
        val updater = DowngradableDropTriggerUpdater(originalTrigger)
        core.addUpgrader(updater)
        return this
    }

    /**
     * 获取SQL升级/降级器列表
     *
     * @return SQL支持降级的IDdlUpgrader列表
     */
    fun getDdlUpgraders(): List<IDdlUpgrader> {
        // Returns the core's collected steps, including any TableBuilder queued by the secondary
        // constructor.
        return core.ddlUpgraders
    }
}
