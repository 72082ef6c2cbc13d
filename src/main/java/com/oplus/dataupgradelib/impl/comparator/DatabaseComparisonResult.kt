/*
 * Turns a DatabaseCompareResult into a readable text report. Each kind of difference gets a
 * heading line followed by indented entries. A kind with no entries is skipped entirely. The
 * header lines are written even when there are no differences.
 */
package com.oplus.dataupgradelib.impl.comparator

/**
 * 获取比较结果报告（字符串格式）
 */
fun DatabaseCompareResult.generateReport(): String = buildString {
    appendLine("数据库结构存在差异:")
    appendLine()

    // Column differences are listed under a table only when columnDifferences is non-null and
    // non-empty.
    if (tableDifferences.isNotEmpty()) {
        appendLine("【表差异】")
        tableDifferences.forEach { diff ->
            appendLine("  - ${diff.type}: ${diff.tableName}")
            if (diff.columnDifferences?.isNotEmpty() == true) {
                appendLine("    列差异:")
                diff.columnDifferences.forEach { colDiff ->
                    appendLine("      - ${colDiff.type}: ${colDiff.columnName}${if (colDiff.type == DifferenceType.MODIFIED) " (${colDiff.details})" else ""}")
                }
            }
        }
        appendLine()
    }

    // Details are printed only for MODIFIED indexes; trigger and view lines show just the type and
    // name.
    if (indexDifferences.isNotEmpty()) {
        appendLine("【索引差异】")
        indexDifferences.forEach { diff ->
            appendLine("  - ${diff.type}: ${diff.indexName}${if (diff.type == DifferenceType.MODIFIED) " (${diff.details})" else ""}")
        }
        appendLine()
    }

    if (triggerDifferences.isNotEmpty()) {
        appendLine("【触发器差异】")
        triggerDifferences.forEach { diff ->
            appendLine("  - ${diff.type}: ${diff.triggerName}")
        }
        appendLine()
    }

    if (viewDifferences.isNotEmpty()) {
        appendLine("【视图差异】")
        viewDifferences.forEach { diff ->
            appendLine("  - ${diff.type}: ${diff.viewName}")
        }
    }
}
