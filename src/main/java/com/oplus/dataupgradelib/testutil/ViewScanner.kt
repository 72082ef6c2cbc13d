/*
 * Reads every view's name and SQL from sqlite_master in name order, then runs a one-row SELECT
 * against each view. Any Throwable from a view is caught and recorded, so one broken view does not
 * stop the scan. After all views are tried, a single InvalidViewException is thrown that describes
 * every failure.
 */
package com.oplus.dataupgradelib.testutil

import android.util.Log
import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.inf.exception.InvalidViewException
import com.oplus.dataupgradelib.inf.exception.InvalidViewInfo

/**
 * 视图扫描器
 *
 * 通过无引发的查询验证视图有效性，捕获可能的异常，并生成详细的错误信息。
 *
 */
object ViewScanner {

    private const val TAG = "ViewScanner"

    /**
     * 执行视图有效性检查
     *
     * 验证所有数据库视图是否可以正常执行，不抛异常。
     * 如果发现无效视图，会生成包含诊断信息的异常并抛出。
     *
     * @param context 数据库操作上下文
     */
    fun invokeAllViews(context: UpgradeContext) {
        // 获取所有视图信息
        val views = getAllViewInfo(context)

        // A database without views passes silently.
        if (views.isEmpty()) {
            Log.d(TAG, "数据库中没有视图")
            return
        }

        Log.d(TAG, "开始验证 ${views.size} 个视图...")

        // 尝试调用每个视图
        val invalidViews = mutableListOf<InvalidViewInfo>()
        for (view in views) {
            try {
                // 尝试查询一条记录（LIMIT 1 避免加载大量数据），视图名作为标识符加引号
                val quotedName = "\"" + view.name.replace("\"", "\"\"") + "\""
                // The cursor's rows are never read; use closes it on both success and failure.
                context.rawQuery("SELECT * FROM $quotedName LIMIT 1", emptyArray())
                    .use { cursor ->
                        // 成功执行，游标会自动关闭
                        Log.d(TAG, "视图 ${view.name} 有效")
                    }
            } catch (e: Throwable) {
                // 记录失败的视图
                Log.w(TAG, "视图 ${view.name} 无效: ${e.message}")
                // The exception message may be null; the report later shows it as 未知错误.
                invalidViews.add(
                    InvalidViewInfo(
                        view.name,
                        view.sql,
                        e.message
                    )
                )
            }
        }

        // 如果发现无效视图，抛出异常
        if (invalidViews.isNotEmpty()) {
            // Failures are numbered from 1, and each entry shows the view's name, its error and
            // its creation SQL.
            val errorMessage = buildString {
                appendLine("发现 ${invalidViews.size} 个无效视图:")
                appendLine()
                invalidViews.forEachIndexed { index, view ->
                    appendLine("${index + 1}. 视图名称: ${view.name}")
                    appendLine("   错误信息: ${view.errorMessage ?: "未知错误"}")
                    appendLine("   创建 SQL:")
                    appendLine("   ${view.sql}")
                    appendLine()
                }
            }

            // The exception carries the structured list as well as the text report.
            throw InvalidViewException(errorMessage, invalidViews)
        }

        Log.d(TAG, "所有视图验证完成，共 ${views.size} 个视图全部有效")
    }

    /**
     * 获取所有视图的信息
     *
     * 查询 sqlite_master 获取所有视图名称和 SQL。
     *
     * @param context 数据库操作上下文
     * @return 视图信息列表
     */
    private fun getAllViewInfo(context: UpgradeContext): List<ViewInfo> {
        // Ordering by name keeps the scan and report order stable.
        val sql = "SELECT name, sql FROM sqlite_master WHERE type='view' ORDER BY name"
        val viewInfos = mutableListOf<ViewInfo>()

        context.rawQuery(sql, emptyArray()).use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                // A null sql column is replaced with "N/A", but the name is read with no fallback.
                val viewSql = cursor.getString(1) ?: "N/A"
                viewInfos.add(ViewInfo(name, viewSql))
            }
        }
        return viewInfos
    }

    /**
     * 视图信息
     */
    data class ViewInfo(
        val name: String,
        val sql: String
    )
}
