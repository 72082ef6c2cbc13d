/*
 * Compares two database definitions and reports how they differ in tables, indexes, triggers and
 * views. The first compare overload builds a DatabaseDefine for each side from its context and
 * version, then passes both to the second overload. Each private helper keys one kind of object by
 * name. Names found only on side one become REMOVED and names found only on side two become ADDED.
 * Names on both sides go to that kind's comparator, and its result is kept only when it reports a
 * change.
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.impl.facade.DatabaseDefineBuilder
import com.oplus.dataupgradelib.inf.model.DatabaseDefine
import com.oplus.dataupgradelib.inf.model.VersionInfo

object DatabaseComparator {
    /**
     * 比较数据库
     *
     * @param context1 第一个数据库的上下文
     * @param version1 第一个数据库的版本
     * @param context2 第二个数据库的上下文
     * @param version2 第二个数据库的版本
     * @return 比较结果
     */
    fun compare(
        context1: UpgradeContext,
        version1: VersionInfo,
        context2: UpgradeContext,
        version2: VersionInfo
    ): DatabaseCompareResult {
        // Each side is built with its own context and version, so the two definitions can come
        // from different databases, different versions, or both.
        val define1 = DatabaseDefineBuilder.build(context1, version1)
        val define2 = DatabaseDefineBuilder.build(context2, version2)
        return compare(define1, define2)
    }

    /**
     * 比较数据库定义
     *
     * @param define1 第一个数据库定义
     * @param define2 第二个数据库定义
     * @return 比较结果
     */
    fun compare(define1: DatabaseDefine, define2: DatabaseDefine): DatabaseCompareResult {
        // 比较表
        val tableDifferences = compareTables(define1, define2)

        // 比较索引
        val indexDifferences = compareIndices(define1, define2)

        // 比较触发器
        val triggerDifferences = compareTriggers(define1, define2)

        // 比较视图
        val viewDifferences = compareViews(define1, define2)

        // The four lists are filled independently of each other, and any of them can be empty;
        // hasDifferences on the result is true as soon as one list has an entry.
        return DatabaseCompareResult(
            tableDifferences = tableDifferences,
            indexDifferences = indexDifferences,
            triggerDifferences = triggerDifferences,
            viewDifferences = viewDifferences
        )
    }

    /**
     * 比较索引
     */
    private fun compareIndices(
        define1: DatabaseDefine,
        define2: DatabaseDefine
    ): List<IndexDifference> {
        val differences = mutableListOf<IndexDifference>()

        // associateBy keys each index by its name, so if one side has two indexes with the same
        // name, the later one replaces the earlier and only that one is compared.
        val indices1 = define1.indexes.associateBy { it.name }
        val indices2 = define2.indexes.associateBy { it.name }

        // 检查删除的索引
        val removedIndices = indices1.keys - indices2.keys
        // Each list holds removed entries first, then added ones, then modified ones. For example,
        // side one {a, b} and side two {b, c} give REMOVED a, then ADDED c, then b only if it
        // changed.
        for (indexName in removedIndices) {
            differences.add(
                IndexDifference(
                    type = DifferenceType.REMOVED,
                    indexName = indexName,
                    index1 = indices1[indexName]
                )
            )
        }

        // 检查新增的索引
        val addedIndices = indices2.keys - indices1.keys
        for (indexName in addedIndices) {
            differences.add(
                IndexDifference(
                    type = DifferenceType.ADDED,
                    indexName = indexName,
                    index2 = indices2[indexName]
                )
            )
        }

        // 检查修改的索引
        val commonIndices = indices1.keys.intersect(indices2.keys)
        for (indexName in commonIndices) {
            // The name comes from the intersection of both key sets, so both lookups find an
            // entry.
            val index1 = indices1[indexName]!!
            val index2 = indices2[indexName]!!

            // When IndexComparator reports no change for an index, nothing is added, so identical
            // indexes leave no trace in the result.
            val difference = IndexComparator.compare(index1, index2)
            if (difference.hasDifference()) {
                differences.add(difference)
            }
        }

        return differences
    }

    /**
     * 比较表
     */
    private fun compareTables(
        define1: DatabaseDefine,
        define2: DatabaseDefine,
    ): List<TableDifference> {
        val differences = mutableListOf<TableDifference>()

        // Tables are matched by name, in the same way as indexes, with the later one kept when a
        // name appears twice.
        val tables1 = define1.tables.associateBy { it.name }
        val tables2 = define2.tables.associateBy { it.name }

        // 检查删除的表
        val removedTables = tables1.keys - tables2.keys
        for (tableName in removedTables) {
            differences.add(
                TableDifference(
                    type = DifferenceType.REMOVED,
                    tableName = tableName,
                    table1 = tables1[tableName]
                )
            )
        }

        // 检查新增的表
        val addedTables = tables2.keys - tables1.keys
        for (tableName in addedTables) {
            differences.add(
                TableDifference(
                    type = DifferenceType.ADDED,
                    tableName = tableName,
                    table2 = tables2[tableName]
                )
            )
        }

        // 检查修改的表
        val commonTables = tables1.keys.intersect(tables2.keys)
        for (tableName in commonTables) {
            val table1 = tables1[tableName]!!
            val table2 = tables2[tableName]!!

            val difference = TableComparator.compare(table1, table2)
            // Tables are filtered on type == MODIFIED rather than on hasDifference, so a
            // TableComparator result of any other type for a shared table name is dropped.
            if (difference.type == DifferenceType.MODIFIED) {
                differences.add(difference)
            }
        }

        return differences
    }

    /**
     * 比较触发器
     */
    private fun compareTriggers(
        define1: DatabaseDefine,
        define2: DatabaseDefine
    ): List<TriggerDifference> {
        val differences = mutableListOf<TriggerDifference>()

        val triggers1 = define1.triggers.associateBy { it.name }
        val triggers2 = define2.triggers.associateBy { it.name }

        // 检查删除的触发器
        val removedTriggers = triggers1.keys - triggers2.keys
        for (triggerName in removedTriggers) {
            // A removed trigger records only the sql text from side one, and sql2 is left null; an
            // added trigger in the next loop does the reverse.
            differences.add(
                TriggerDifference(
                    type = DifferenceType.REMOVED,
                    triggerName = triggerName,
                    sql1 = triggers1[triggerName]!!.sql,
                    sql2 = null
                )
            )
        }

        // 检查新增的触发器
        val addedTriggers = triggers2.keys - triggers1.keys
        for (triggerName in addedTriggers) {
            differences.add(
                TriggerDifference(
                    type = DifferenceType.ADDED,
                    triggerName = triggerName,
                    sql1 = null,
                    sql2 = triggers2[triggerName]!!.sql
                )
            )
        }

        // 检查修改的触发器
        val commonTriggers = triggers1.keys.intersect(triggers2.keys)
        for (triggerName in commonTriggers) {
            // Despite their names, sql1 and sql2 hold the whole trigger entries, and both are
            // passed to TriggerComparator.
            val sql1 = triggers1[triggerName]!!
            val sql2 = triggers2[triggerName]!!

            val difference = TriggerComparator.compare(sql1, sql2)
            if (difference.hasDifference()) {
                differences.add(difference)
            }
        }

        return differences
    }

    /**
     * 比较视图
     */
    private fun compareViews(
        define1: DatabaseDefine,
        define2: DatabaseDefine
    ): List<ViewDifference> {
        val differences = mutableListOf<ViewDifference>()

        val views1 = define1.views.associateBy { it.name }
        val views2 = define2.views.associateBy { it.name }

        // 检查删除的视图
        val removedViews = views1.keys - views2.keys
        for (viewName in removedViews) {
            // As with triggers, a removed or added view keeps only its sql text, not the view
            // object.
            differences.add(
                ViewDifference(
                    type = DifferenceType.REMOVED,
                    viewName = viewName,
                    sql1 = views1[viewName]!!.sql,
                    sql2 = null
                )
            )
        }

        // 检查新增的视图
        val addedViews = views2.keys - views1.keys
        for (viewName in addedViews) {
            differences.add(
                ViewDifference(
                    type = DifferenceType.ADDED,
                    viewName = viewName,
                    sql1 = null,
                    sql2 = views2[viewName]!!.sql
                )
            )
        }

        // 检查修改的视图
        val commonViews = views1.keys.intersect(views2.keys)
        for (viewName in commonViews) {
            val sql1 = views1[viewName]!!
            val sql2 = views2[viewName]!!

            // ViewComparator receives both full view entries, and an unchanged view adds nothing
            // to the list.
            val difference = ViewComparator.compare(sql1, sql2)
            if (difference.hasDifference()) {
                differences.add(difference)
            }
        }

        return differences
    }
}
