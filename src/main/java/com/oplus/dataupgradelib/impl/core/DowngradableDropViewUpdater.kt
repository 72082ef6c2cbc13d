/*
 * Adds a downgrade to DropViewUpdater that rebuilds the dropped view from the ViewDefine passed
 * in. Its name is also handed to the parent, so the drop and the rebuild refer to the same view.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ViewDefine

/**
 * 可降级的删除视图操作
 * 记录原始视图定义，支持降级时重新创建视图
 */
class DowngradableDropViewUpdater(
    val viewDefine: ViewDefine
) : DropViewUpdater(viewDefine.name), IDdlDowngrader {

    companion object {
        private const val TAG = "DgDropViewUpdater"
    }

    /**
     * 降级操作：重新创建视图
     */
    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "恢复视图: ${viewDefine.name}")

        // 重新创建视图
        val createSql = context.sqlBuilder.buildCreateViewSql(viewDefine)
        context.execSQL(createSql)
    }
}
