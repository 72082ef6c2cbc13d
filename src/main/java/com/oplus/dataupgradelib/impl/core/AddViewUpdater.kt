/*
 * Creates a view on upgrade and drops it by name on downgrade, while exec adds the view to the
 * schema builder. Both directions build their SQL with the context's sqlBuilder and run it through
 * context.execSQL.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlDowngrader
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ViewDefine

/**
 * 添加视图更新器
 *
 * 支持升级和降级：
 * - 升级：创建视图
 * - 降级：删除视图
 */
class AddViewUpdater(val viewDefine: ViewDefine) : IDdlUpgrader, IDdlDowngrader {
    companion object {
        private const val TAG = "AddViewUpdater"
    }

    override fun exec(builder: DatabaseBuilder) {
        builder.addView(viewDefine)
    }

    override fun upgrade(context: IUpdaterContext) {
        Log.i(TAG, "创建视图: ${viewDefine.name}")

        // The view's query is compiled when this runs, so every table it reads must already exist.
        val createViewSql = context.sqlBuilder.buildCreateViewSql(viewDefine)

        context.execSQL(createViewSql)
    }

    override fun downgrade(context: IUpdaterContext) {
        Log.i(TAG, "删除视图: ${viewDefine.name}")
        // Only the view name is used for the drop, whatever query the view was created with.
        context.execSQL(context.sqlBuilder.buildDropViewSql(viewDefine.name))
    }
}
