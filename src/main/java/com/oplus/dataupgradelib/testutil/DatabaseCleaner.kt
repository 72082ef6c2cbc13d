/*
 * Empties the database behind an UpgradeContext so a test can start from nothing. Each clean
 * method reads the names of one object type from sqlite_master, then drops each one with DROP ...
 * IF EXISTS. cleanAll runs them in the order tables, views, triggers, indexes.
 */
package com.oplus.dataupgradelib.testutil

import com.oplus.dataupgradelib.engine.UpgradeContext

/**
 * 数据库清理工具
 * 用于在测试前清空数据库（删除所有表和其他对象）
 */
object DatabaseCleaner {

    /**
     * 清空数据库中的所有对象（表、视图、触发器、索引）
     * 
     * @param context 数据库上下文
     */
    fun cleanAll(context: UpgradeContext) {
        // In SQLite, dropping a table also removes its triggers and indexes. The later steps
        // therefore mostly find leftovers, and IF EXISTS lets a name that is already gone pass
        // without error.
        cleanTables(context)
        cleanViews(context)
        cleanTriggers(context)
        cleanIndexes(context)
    }

    /**
     * 清空所有表
     */
    fun cleanTables(context: UpgradeContext) {
        // 使用 SQL 查询所有表（排除系统表）
        val tables = mutableListOf<String>()
        // In LIKE the underscore matches any single character, so 'sqlite_%' also skips a name
        // such as sqlite1x.
        val sql = "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%'"
        
        // Names are collected first and dropped only after use has closed the cursor, so the
        // schema is not changed while sqlite_master is being read.
        context.rawQuery(sql, null).use { cursor ->
            while (cursor.moveToNext()) {
                val tableName = cursor.getString(0)
                tables.add(tableName)
            }
        }

        // 删除所有表
        for (tableName in tables) {
            context.execSQL("DROP TABLE IF EXISTS `$tableName`")
        }
    }

    /**
     * 清空所有视图
     */
    fun cleanViews(context: UpgradeContext) {
        val views = mutableListOf<String>()
        val sql = "SELECT name FROM sqlite_master WHERE type='view'"
        
        context.rawQuery(sql, null).use { cursor ->
            while (cursor.moveToNext()) {
                val viewName = cursor.getString(0)
                views.add(viewName)
            }
        }

        for (viewName in views) {
            context.execSQL("DROP VIEW IF EXISTS `$viewName`")
        }
    }

    /**
     * 清空所有触发器
     */
    fun cleanTriggers(context: UpgradeContext) {
        val triggers = mutableListOf<String>()
        val sql = "SELECT name FROM sqlite_master WHERE type='trigger'"
        
        context.rawQuery(sql, null).use { cursor ->
            while (cursor.moveToNext()) {
                val triggerName = cursor.getString(0)
                triggers.add(triggerName)
            }
        }

        for (triggerName in triggers) {
            context.execSQL("DROP TRIGGER IF EXISTS `$triggerName`")
        }
    }

    /**
     * 清空所有索引
     */
    fun cleanIndexes(context: UpgradeContext) {
        val indexes = mutableListOf<String>()
        // Indexes with NULL sql are the ones SQLite creates for PRIMARY KEY and UNIQUE constraints
        // and cannot be dropped directly. Only indexes created by a statement are selected.
        val sql = "SELECT name FROM sqlite_master WHERE type='index' AND sql IS NOT NULL"
        
        context.rawQuery(sql, null).use { cursor ->
            while (cursor.moveToNext()) {
                val indexName = cursor.getString(0)
                indexes.add(indexName)
            }
        }

        for (indexName in indexes) {
            context.execSQL("DROP INDEX IF EXISTS `$indexName`")
        }
    }
}
