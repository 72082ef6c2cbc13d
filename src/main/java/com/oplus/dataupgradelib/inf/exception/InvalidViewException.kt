/*
 * Carries each view found invalid after a table change; toString lists them with a 1-based number,
 * their error and their SQL cut to MAX_LENGTH characters.
 */
package com.oplus.dataupgradelib.inf.exception

/**
 * 无效视图异常
 * 当修改后的表导致视图变为无效状态时抛出此异常
 */
class InvalidViewException(
    message: String,
    val invalidViews: List<InvalidViewInfo>
) : UpgradeException(message) {

    /**
     * 获取无效视图名称列表
     */
    val invalidViewNames: List<String>
        get() = invalidViews.map { it.name }

    /**
     * 获取详细的错误信息字符串
     */
    override fun toString(): String {
        return buildString {
            appendLine("InvalidViewException: 发现 ${invalidViews.size} 个无效视图")
            appendLine()
            invalidViews.forEachIndexed { index, view ->
                appendLine("${index + 1}. ${view.name}")
                // A null errorMessage prints a fixed unknown-error placeholder.
                appendLine("   错误: ${view.errorMessage ?: "未知错误"}")
                // A 130-character SQL prints its first 100 characters plus "..."; one of exactly
                // 100 prints whole.
                appendLine("   SQL: ${view.sql.take(MAX_LENGTH)}${if (view.sql.length > MAX_LENGTH) "..." else ""}")
            }
        }
    }

    companion object {
        /**
         * 默认的SQL截取长度常量
         */
        const val MAX_LENGTH = 100
    }
}
