/*
 * Compares an old and a new DatabaseDefine with DatabaseComparator and turns the table, index,
 * trigger and view differences into an ordered list of IDdlUpgrader steps. It then runs those
 * steps one by one inside a single transaction. The SQLiteDatabase overload wraps the database in
 * SQLiteDatabaseOperations and an UpgradeContext and hands off to the context-based upgrade. A
 * failing step is wrapped in UpgradeException, the success mark is skipped, and the transaction is
 * still ended.
 */
package com.oplus.dataupgradelib.impl.facade

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.impl.comparator.DatabaseComparator
import com.oplus.dataupgradelib.impl.comparator.DifferenceType
import com.oplus.dataupgradelib.impl.comparator.IndexDifference
import com.oplus.dataupgradelib.impl.comparator.TableDifference
import com.oplus.dataupgradelib.impl.comparator.TriggerDifference
import com.oplus.dataupgradelib.impl.comparator.ViewDifference
import com.oplus.dataupgradelib.impl.core.DropTriggerUpdater
import com.oplus.dataupgradelib.impl.core.DropViewUpdater
import com.oplus.dataupgradelib.impl.core.SQLiteDatabaseOperations
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.exception.UpgradeException
import com.oplus.dataupgradelib.inf.model.DatabaseDefine

/**
 * 数据库定义升降级管理器
 * 负责比较新旧数据库定义并生成相应的升降级指令
 */
class DatabaseDefineUpgradeManager {

    companion object {
        private const val TAG = "DbDefineUpgradeManager"
    }

    /**
     * 比较新旧数据库定义，生成升降级指令
     * 并在事务中执行
     *
     * @param context 升降级上下文
     * @param from    旧数据库定义
     * @param to      新数据库定义
     * @throws UpgradeException 当执行升降级指令失败时抛出
     */
    fun upgrade(context: UpgradeContext, from: DatabaseDefine, to: DatabaseDefine) {
        // The list is built before the transaction opens, so a comparison or generation error
        // escapes without beginning a transaction. An empty list still opens and marks an empty
        // transaction.
        val upgraders = getUpgraders(from, to)

        // 开启事务
        context.beginTransaction()
        try {
            // 判断是升级还是降级（旧版本大于目标版本 = 降级）
            val operationType = if (from.version > to.version) "降级" else "升级"
            Log.d(TAG, "开始执行数据库${operationType}：从 ${from.version} 级到 ${to.version}")

            // 执行所有升降级指令
            for (upgrader in upgraders) {
                // Steps run in list order. The first one that throws stops the loop, so later
                // steps and setTransactionSuccessful are skipped.
                execUpgrader(upgrader, context)
            }

            // 标记事务成功
            context.setTransactionSuccessful()
            Log.i(TAG, "数据库${operationType}完成")
        } finally {
            // 结束事务
            context.endTransaction()
        }
    }

    /**
     * 直接升级（SQLiteDatabase接口）
     * 并在事务中执行
     *
     * @param database                     数据库实例
     * @param from                     旧数据库定义
     * @param to                       新数据库定义
     * @param slowSqlThresholdMs SQL执行时间阈值
     * @throws UpgradeException 当执行升降级指令失败时抛出
     */
    fun upgrade(
        database: SQLiteDatabase,
        from: DatabaseDefine,
        to: DatabaseDefine,
        slowSqlThresholdMs: Long = 0
    ) {
        val operation = SQLiteDatabaseOperations(database)
        // slowSqlThresholdMs is passed through unchanged, with 0 when the caller omits it.
        val context = UpgradeContext(operation, slowSqlThresholdMs = slowSqlThresholdMs)
        upgrade(context, from, to)
    }

    /**
     * 使用IDdlUpgrader子类执行SQL语句
     *
     * @param sql SQL语句
     * @return 新建的升级器
     */
    private fun createSqlUpdater(sql: String): IDdlUpgrader {
        // exec leaves the DatabaseBuilder untouched, so this step changes nothing in the described
        // schema and only runs its statement during upgrade.
        return object : IDdlUpgrader {
            override fun exec(builder: DatabaseBuilder) {
                // 不修改schema
            }

            /**
             * 执行升降级操作
             *
             * @param context 升降级上下文
             */
            override fun upgrade(context: IUpdaterContext) {
                // The statement is executed exactly as given. Trigger and view names are
                // concatenated into it by the callers.
                context.execSQL(sql)
            }
        }
    }

    /**
     * 执行单个升级器
     *
     * @param updater 升级器
     * @param context 上下文
     * @throws UpgradeException 当升级器执行失败时抛出
     */
    private fun execUpgrader(updater: IDdlUpgrader, context: IUpdaterContext) {
        // For the anonymous objects made by createSqlUpdater, KClass.simpleName is null, so the
        // logs and the exception message show "null" for them.
        val className = updater::class.simpleName
        Log.v(TAG, "更新器开始: $className")
        val startTime = System.currentTimeMillis()
        try {
            updater.upgrade(context)
            val duration = System.currentTimeMillis() - startTime
            Log.v(TAG, "更新器完成: $className (耗时: ${duration}ms)")
        } catch (th: Throwable) {
            val duration = System.currentTimeMillis() - startTime
            Log.e(TAG, "更新器执行失败: $className (耗时: ${duration}ms)", th)
            throw UpgradeException("Failed to execute upgrader $className", th)
        }
    }

    /**
     * 生成索引升级器
     *
     * @param indexDifferences 索引差异列表
     * @return 索引升级器列表
     */
    private fun generateIndexUpgraders(indexDifferences: List<IndexDifference>): List<IDdlUpgrader> {
        // Keys are table names, so all index changes on one table share a single TableMaintainer.
        // mutableMapOf keeps insertion order, so tables are emitted in the order they first appear
        // in the list.
        val tableMaintainers = mutableMapOf<String, TableMaintainer>()

        for (diff in indexDifferences) {
            when (diff.type) {
                DifferenceType.ADDED -> {
                    // An ADDED difference needs the new index (index2). If it is null, the entry
                    // is skipped without a log line.
                    diff.index2?.let { index ->
                        getTableMaintainer(index.table, tableMaintainers).addIndex(index)
                        Log.d(TAG, "添加索引: ${diff.indexName}")
                    }
                }
                DifferenceType.REMOVED -> {
                    // index1 is read only to learn the table. The drop itself uses diff.indexName.
                    diff.index1?.let { index ->
                        getTableMaintainer(index.table, tableMaintainers).dropIndex(diff.indexName)
                        Log.d(TAG, "删除索引: ${diff.indexName}")
                    }
                }
                DifferenceType.MODIFIED -> {
                    // The drop of the old index is registered before the add of the new one. If
                    // the old and new index belong to different tables, two maintainers are
                    // involved.
                    diff.index1?.let { index ->
                        getTableMaintainer(index.table, tableMaintainers).dropIndex(index.name)
                    }
                    diff.index2?.let { index ->
                        getTableMaintainer(index.table, tableMaintainers).addIndex(index)
                    }
                    Log.d(TAG, "修改索引: ${diff.indexName}")
                }
                else -> {}
            }
        }

        // Each maintainer's steps are appended in map order to give one flat list.
        return tableMaintainers.values.flatMap { it.ddlUpgraders }
    }

    /**
     * 生成表升级器
     *
     * @param tableDifferences 表差异列表
     * @return 表升级器列表
     */
    private fun generateTableUpgraders(tableDifferences: List<TableDifference>): List<IDdlUpgrader> {
        val upgraders = mutableListOf<IDdlUpgrader>()

        for (diff in tableDifferences) {
            when (diff.type) {
                DifferenceType.ADDED -> {
                    diff.table2?.let { table ->
                        upgraders.add(TableBuilder(table.name, table.columns))
                        Log.d(TAG, "添加表: ${diff.tableName}")
                    }
                }
                DifferenceType.REMOVED -> {
                    // A removed table needs only its name, not table1.
                    upgraders.add(TableEraser(diff.tableName))
                    Log.d(TAG, "删除表: ${diff.tableName}")
                }
                DifferenceType.MODIFIED -> {
                    // 处理表修改
                    val tableMaintainer = TableMaintainer(diff.tableName)

                    // 处理列差异
                    diff.columnDifferences?.forEach { colDiff ->
                        when (colDiff.type) {
                            DifferenceType.ADDED -> {
                                colDiff.column2?.let { column ->
                                    tableMaintainer.addColumn(column)
                                    Log.d(TAG, "添加列: ${diff.tableName}.${colDiff.columnName}")
                                }
                            }
                            DifferenceType.REMOVED -> {
                                tableMaintainer.dropColumn(colDiff.columnName)
                                Log.d(TAG, "删除列: ${diff.tableName}.${colDiff.columnName}")
                            }
                            DifferenceType.MODIFIED -> {
                                // A MODIFIED column difference must carry column2. A null here
                                // throws NullPointerException out of getUpgraders, before any
                                // transaction is opened.
                                tableMaintainer.changeColumn(colDiff.column2!!)
                                Log.d(TAG, "修改列: ${diff.tableName}.${colDiff.columnName}")
                            }
                            else -> {}
                        }
                    }

                    upgraders.addAll(tableMaintainer.ddlUpgraders)
                }
                else -> {}
            }
        }

        return upgraders
    }

    /**
     * 生成触发器升级器
     *
     * @param triggerDifferences 触发器差异列表
     * @return 触发器升级器列表
     */
    private fun generateTriggerUpgraders(triggerDifferences: List<TriggerDifference>): List<IDdlUpgrader> {
        val upgraders = mutableListOf<IDdlUpgrader>()

        for (diff in triggerDifferences) {
            when (diff.type) {
                DifferenceType.ADDED -> {
                    // A new trigger is created by running its new SQL text (sql2) verbatim.
                    diff.sql2?.let { sql ->
                        upgraders.add(createSqlUpdater(sql))
                        Log.d(TAG, "添加触发器: ${diff.triggerName}")
                    }
                }
                DifferenceType.REMOVED -> {
                    upgraders.add(DropTriggerUpdater(diff.triggerName))
                    Log.d(TAG, "删除触发器: ${diff.triggerName}")
                }
                DifferenceType.MODIFIED -> {
                    // A modified trigger is dropped by plain name and then recreated from sql2. If
                    // sql2 is null, it is only dropped.
                    upgraders.add(createSqlUpdater("DROP TRIGGER ${diff.triggerName}"))
                    diff.sql2?.let { sql -> upgraders.add(createSqlUpdater(sql)) }
                    Log.d(TAG, "修改触发器: ${diff.triggerName}")
                }
                else -> {}
            }
        }

        return upgraders
    }

    /**
     * 生成视图升级器
     *
     * @param viewDifferences 视图差异列表
     * @return 视图升级器列表
     */
    private fun generateViewUpgraders(viewDifferences: List<ViewDifference>): List<IDdlUpgrader> {
        val upgraders = mutableListOf<IDdlUpgrader>()

        for (diff in viewDifferences) {
            when (diff.type) {
                DifferenceType.ADDED -> {
                    // A new view is created by running its sql2 text verbatim.
                    diff.sql2?.let { sql ->
                        upgraders.add(createSqlUpdater(sql))
                        Log.d(TAG, "添加视图: ${diff.viewName}")
                    }
                }
                DifferenceType.REMOVED -> {
                    upgraders.add(DropViewUpdater(diff.viewName))
                    Log.d(TAG, "删除视图: ${diff.viewName}")
                }
                DifferenceType.MODIFIED -> {
                    // A view change is handled the same way as a trigger change: drop by name,
                    // then recreate when sql2 is present.
                    upgraders.add(createSqlUpdater("DROP VIEW ${diff.viewName}"))
                    diff.sql2?.let { sql -> upgraders.add(createSqlUpdater(sql)) }
                    Log.d(TAG, "修改视图: ${diff.viewName}")
                }
                else -> {}
            }
        }

        return upgraders
    }

    /**
     * 获取或创建表维护器
     *
     * @param tableName  表名
     * @param maintainers 维护器映射
     * @return 表维护器
     */
    private fun getTableMaintainer(tableName: String, maintainers: MutableMap<String, TableMaintainer>): TableMaintainer {
        // The maintainer is created on the first lookup of a table name, and later lookups return
        // that same instance.
        return maintainers.getOrPut(tableName) { TableMaintainer(tableName) }
    }

    /**
     * 生成升降级指令
     *
     * @param from 旧数据库定义
     * @param to   新数据库定义
     * @return 升降级指令列表
     */
    private fun getUpgraders(from: DatabaseDefine, to: DatabaseDefine): List<IDdlUpgrader> {
        val upgraders = mutableListOf<IDdlUpgrader>()

        // 比较数据库定义
        val comparator = DatabaseComparator
        val result = comparator.compare(from, to)

        // 如果没有差异，返回空列表
        if (!result.hasDifferences()) {
            Log.d(TAG, "数据库定义没有差异，无需升级")
            return emptyList()
        }

        // 按表生成升降级指令
        upgraders.addAll(generateTableUpgraders(result.tableDifferences))

        // 按索引生成升降级指令
        upgraders.addAll(generateIndexUpgraders(result.indexDifferences))

        // 生成触发器升级指令
        upgraders.addAll(generateTriggerUpgraders(result.triggerDifferences))

        // 生成视图升级指令
        upgraders.addAll(generateViewUpgraders(result.viewDifferences))

        // The count covers all four groups, including the separate drop and create steps for each
        // modified trigger or view.
        Log.d(TAG, "生成了 ${upgraders.size} 个升级器")
        return upgraders
    }
}
