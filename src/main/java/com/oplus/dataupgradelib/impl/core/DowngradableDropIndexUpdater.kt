/*
 * Describes an index drop that can be undone: upgrade and exec come from DropIndexUpdater, while
 * downgrade rebuilds the index from the IndexDefine captured at construction. That definition's
 * name also goes to the parent, so both directions target the same index.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.IndexDefine

/**
 * 可降级的删除索引操作
 * 记录原始索引定义，支持降级时重新创建索引
 */
class DowngradableDropIndexUpdater(
    private val originalIndex: IndexDefine
) : DropIndexUpdater(originalIndex.name), IDdlDowngrader {

    companion object {
        private const val TAG = "DgDropIndexUpdater"
    }

    /**
     * 降级操作：重新创建索引
     * 使用记录的原始索引定义
     */
    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "恢复索引: ${originalIndex.name}")

        // 验证索引是否已存在（理论上应该不存在）
        if (context.metadataUtil.indexExists(originalIndex.name)) {
            Log.w(TAG, "索引 ${originalIndex.name} 已存在，跳过恢复操作")
            return
        }

        // 使用记录的原始定义重新创建索引
        val createSql = context.sqlBuilder.buildCreateIndexSql(originalIndex)
        context.execSQL(createSql)
    }
}
