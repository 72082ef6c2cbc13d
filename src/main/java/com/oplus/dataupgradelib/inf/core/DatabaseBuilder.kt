/*
 * Keeps an in-memory schema model with four name-keyed maps, one each for tables, indexes,
 * triggers and views. Adding a name that already exists, or dropping a name that does not, throws
 * IllegalArgumentException. Indexes and triggers are not checked when added. They are checked when
 * updaters is read, against the tables present at that moment, so objects can be added in any
 * order. updaters turns the model into DDL upgraders in the order tables, indexes, triggers,
 * views. toDatabaseDefine returns a DatabaseDefine in which trigger and view SQL is rendered by
 * the given ISqlBuilder.
 */
package com.oplus.dataupgradelib.inf.core

import com.oplus.dataupgradelib.impl.core.AddIndexUpdater
import com.oplus.dataupgradelib.impl.core.AddTriggerUpdater
import com.oplus.dataupgradelib.impl.core.AddViewUpdater
import com.oplus.dataupgradelib.impl.facade.TableBuilder
import com.oplus.dataupgradelib.inf.model.DatabaseDefine
import com.oplus.dataupgradelib.inf.model.DatabaseObjectType
import com.oplus.dataupgradelib.inf.model.DdlSql
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.TableDefine
import com.oplus.dataupgradelib.inf.model.TriggerDefine
import com.oplus.dataupgradelib.inf.model.VersionInfo
import com.oplus.dataupgradelib.inf.model.ViewDefine

class DatabaseBuilder {
    /**
     * mutableMapOf keeps insertion order, so the list getters, updaters and toDatabaseDefine give
     * each kind of object in the order it was added.
     */
    private val mTables = mutableMapOf<String, TableDefine>()
    private val mIndexes = mutableMapOf<String, IndexDefine>()
    private val mTriggers = mutableMapOf<String, TriggerDefine>()
    private val mViews = mutableMapOf<String, ViewDefine>()

    /**
     * 验证索引定义
     */
    private fun validateIndex(index: IndexDefine) {
        // 验证引用的表和列是否存在
        runCatching { queryTable(index.table) }.getOrElse {
            // queryTable throws IllegalArgumentException for an unknown table. runCatching turns
            // that into an IllegalStateException that names the index and keeps the original as
            // its cause.
            throw IllegalStateException("索引 ${index.name} 引用的表 ${index.table} 不存在", it)
        }.let {
            // Every column the index names must exist in the table. The first missing column
            // throws, and the message lists the table's actual columns.
            index.columns.forEach { columnName ->
                if (!it.contains(columnName)) {
                    throw IllegalStateException(
                        "索引 ${index.name} 引用的列 ${index.table}.$columnName 不存在。" +
                        "可用列: ${it.columns.joinToString(", ") { col -> col.name }}"
                    )
                }
            }
        }
    }

    /**
     * 验证触发器定义
     */
    private fun validateTrigger(trigger: TriggerDefine) {
        // Only the trigger's table is checked; nothing else the trigger refers to is checked.
        if(!mTables.containsKey(trigger.table)) {
            throw IllegalStateException(
                "触发器 ${trigger.name} 引用的表 ${trigger.table} 不存在。" +
                "已定义的表: ${mTables.keys.joinToString(", ")}"
            )
        }
    }

    fun addIndex(index: IndexDefine) {
        // Names are unique within each kind of object, but an index and a table, for example, may
        // share a name.
        if (mIndexes.containsKey(index.name)) {
            throw java.lang.IllegalArgumentException("已存在名为:${index.name} 的索引")
        }
        mIndexes[index.name] = index
    }

    fun addTable(table: TableDefine) {
        if (mTables.containsKey(table.name)) {
            throw java.lang.IllegalArgumentException("已存在名为:${table.name} 的表")
        }
        mTables[table.name] = table
    }

    fun addTrigger(trigger: TriggerDefine) {
        if (mTriggers.containsKey(trigger.name)) {
            throw java.lang.IllegalArgumentException("已存在名为:${trigger.name} 的触发器")
        }
        mTriggers[trigger.name] = trigger
    }

    fun addView(view: ViewDefine) {
        if (mViews.containsKey(view.name)) {
            throw java.lang.IllegalArgumentException("已存在名为:${view.name} 的视图")
        }
        mViews[view.name] = view
    }

    /**
     * 删除索引
     * @param index 要删除的索引名称
     * @throws IllegalArgumentException 当索引不存在时抛出
     */
    fun dropIndex(index: String) {
        // remove returns null for an absent key, so one call both deletes the index and detects an
        // unknown name.
        if(mIndexes.remove(index) == null) {
            throw IllegalArgumentException("找不到名为:$index 的索引")
        }
    }

    /**
     * 删除表
     * @param table 要删除的表名称
     * @throws IllegalArgumentException 当表不存在时抛出
     */
    fun dropTable(table: String) {
        // Dropping a table leaves its indexes and triggers in place. Reading updaters then throws
        // for them, because validation no longer finds the table.
        if(mTables.remove(table) == null) {
            throw IllegalArgumentException("找不到名为:$table 的表")
        }
    }

    /**
     * 删除触发器
     * @param trigger 要删除的触发器名称
     * @throws IllegalArgumentException 当触发器不存在时抛出
     */
    fun dropTrigger(trigger: String) {
        if(mTriggers.remove(trigger) == null) {
            throw IllegalArgumentException("找不到名为:$trigger 的触发器")
        }
    }

    /**
     * 删除视图
     * @param view 要删除的视图名称
     * @throws IllegalArgumentException 当视图不存在时抛出
     */
    fun dropView(view: String) {
        if(mViews.remove(view) == null) {
            throw IllegalArgumentException("找不到名为:$view 的视图")
        }
    }

    /**
     * 生成更新器列表，用于数据库重建
     * @return 包含所有表、索引、触发器和视图的更新器列表
     */
    val updaters: List<IDdlUpgrader> get() {
        // The getter rebuilds and re-checks everything on each read. If any index or trigger fails
        // its check, the exception propagates and no list is returned.
        val ret = mutableListOf<IDdlUpgrader>()
        mTables.values.forEach {
            // A table with zero columns gets no TableBuilder, but it stays in mTables, so index
            // and trigger checks still find it.
            if(0 < it.columnSize) {
                ret += TableBuilder(it.name, it.columns)
            }
        }

        // 验证并添加索引更新器
        mIndexes.values.forEach { index ->
            validateIndex(index)
            ret += AddIndexUpdater(index)
        }

        // 验证并添加触发器更新器
        mTriggers.values.forEach { trigger ->
            validateTrigger(trigger)
            ret += AddTriggerUpdater(trigger)
        }

        // Views are not checked against tables before their upgraders are added.
        mViews.values.forEach {
            ret += AddViewUpdater(it)
        }
        return ret
    }

    /**
     * Each read copies the current values into a new list, so later add or drop calls do not
     * change a list already returned.
     */
    val indexes: List<IndexDefine> get() = mIndexes.values.toList()
    val tables: List<TableDefine> get() = mTables.values.toList()
    val triggers: List<TriggerDefine> get() = mTriggers.values.toList()
    val views: List<ViewDefine> get() = mViews.values.toList()

    /**
     * Throws IllegalArgumentException instead of returning null, which validateIndex depends on to
     * detect a missing table.
     */
    fun queryTable(table: String) : TableDefine {
        return mTables[table] ?: throw IllegalArgumentException("找不到名为:$table 的表")
    }

    /**
     * 将当前构建器转换为DatabaseDefine对象
     */
    fun toDatabaseDefine(sqlBuilder: ISqlBuilder,version: VersionInfo) = DatabaseDefine(
        version = version,
        tables = tables,
        indexes = indexes,
        triggers = ArrayList<DdlSql>(mTriggers.size).apply {
            // Each trigger becomes a TRIGGER DdlSql whose name is the map key and whose SQL comes
            // from sqlBuilder. Tables and indexes, by contrast, are passed as definitions.
            for ((key, value) in mTriggers) {
                add(DdlSql(DatabaseObjectType.TRIGGER,key,sqlBuilder.buildCreateTriggerSql(value)))
            }
        },
        views = ArrayList<DdlSql>(mViews.size).apply {
            for ((key, value) in mViews) {
                add(DdlSql(DatabaseObjectType.VIEW,key,sqlBuilder.buildCreateViewSql(value)))
            }
        },
    )
}
