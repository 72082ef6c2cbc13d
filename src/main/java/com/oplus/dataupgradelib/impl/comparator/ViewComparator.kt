/*
 * Compares two view definitions by their SQL after normalizeSql; a mismatch gives MODIFIED,
 * otherwise SAME, and both results keep the original, unnormalized SQL.
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.core.normalizeSql
import com.oplus.dataupgradelib.inf.model.DdlSql

/**
 * 视图比较器
 */
object ViewComparator {

    fun compare(view1: DdlSql, view2: DdlSql): ViewDifference {
        val normalizedSql1 = view1.sql.normalizeSql()
        val normalizedSql2 = view2.sql.normalizeSql()

        if (normalizedSql1 != normalizedSql2) {
            // SQL 语句不一致时，输出原始 SQL
            return ViewDifference(
                type = DifferenceType.MODIFIED,
                viewName = view1.name,
                sql1 = view1.sql,
                sql2 = view2.sql
            )
        }

        // View names are not compared, and viewName always comes from view1, so a renamed view
        // with identical SQL still counts as SAME.
        return ViewDifference(
            type = DifferenceType.SAME,
            viewName = view1.name,
            sql1 = view1.sql,
            sql2 = view2.sql
        )
    }
}
