/*
 * Holds one trigger comparison; for MODIFIED, hasDifference re-checks the normalized SQL, so equal
 * or both-null statements report no difference.
 */
package com.oplus.dataupgradelib.impl.comparator

import com.oplus.dataupgradelib.inf.core.normalizeSql

data class TriggerDifference(
    val type: DifferenceType,
    val triggerName: String,
    val sql1: String? = null,
    val sql2: String? = null
) {
    fun hasDifference(): Boolean = when(type) {
        DifferenceType.SAME, DifferenceType.MISS -> false
        DifferenceType.MODIFIED -> sql1?.normalizeSql() != sql2?.normalizeSql()
        else -> true
    }
}
