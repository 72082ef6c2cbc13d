/*
 * Decides whether two trigger definitions match by comparing their SQL after normalizeSql, so
 * differences that normalization removes are ignored; the result carries the raw SQL of both
 * either way.
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.core.normalizeSql
import com.oplus.dataupgradelib.inf.model.DdlSql

/**
 * 触发器比较器
 */
object TriggerComparator {

    fun compare(trigger1: DdlSql, trigger2: DdlSql): TriggerDifference {
        val normalizedSql1 = trigger1.sql.normalizeSql()
        val normalizedSql2 = trigger2.sql.normalizeSql()

        if (normalizedSql1 != normalizedSql2) {
            // SQL 语句不一致时，输出原始 SQL
            return TriggerDifference(
                type = DifferenceType.MODIFIED,
                triggerName = trigger1.name,
                sql1 = trigger1.sql,
                sql2 = trigger2.sql
            )
        }

        // The name is taken from trigger1; trigger names are not compared.
        return TriggerDifference(
            type = DifferenceType.SAME,
            triggerName = trigger1.name,
            sql1 = trigger1.sql,
            sql2 = trigger2.sql
        )
    }
}
