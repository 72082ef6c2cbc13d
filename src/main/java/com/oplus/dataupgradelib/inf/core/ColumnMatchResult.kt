package com.oplus.dataupgradelib.inf.core

import com.oplus.dataupgradelib.inf.model.ColumnDefine

/**
 * 用于表示列结构检查的结果。
 */
sealed class ColumnMatchResult {
    /** 目标列不存在。 */
    object NotExists : ColumnMatchResult()

    /**
     * 目标列存在，但其类型或约束与预期不同。
     */
    data class ExistsButDifferent(val existingColumn: ColumnDefine) : ColumnMatchResult()

    /** 目标列存在，且其类型和所有约束均与预期完全匹配。 */
    object ExistsAndMatches : ColumnMatchResult()
}
