package com.oplus.dataupgradelib.impl.comparator

/**
 * 差异类型
 */
enum class DifferenceType {
    ADDED,      // 新增
    REMOVED,    // 删除
    MODIFIED,   // 修改
    /**
     * MISS and SAME are never produced by DatabaseComparator itself, which emits only ADDED,
     * REMOVED and the comparators' results.
     */
    MISS,       // 目标1不存在
    SAME        //完全相同
}
