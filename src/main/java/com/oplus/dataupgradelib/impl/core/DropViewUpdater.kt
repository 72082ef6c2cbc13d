/*
 * Drops the view named by the public view property. exec removes it from the DatabaseBuilder
 * model, and upgrade logs and runs the drop statement produced by the context's SQL builder.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext

/**
 * 删除视图操作
 */
open class DropViewUpdater(val view: String) : IDdlUpgrader {

    companion object {
        private const val TAG = "DropViewUpdater"
    }

    override fun exec(builder: DatabaseBuilder) {
        builder.dropView(view)
    }

    override fun upgrade(context: IUpdaterContext) {
        Log.i(TAG, "删除视图: $view")

        // 构建并执行DROP VIEW语句
        val dropViewSql = context.sqlBuilder.buildDropViewSql(view)
        context.execSQL(dropViewSql)
    }
}
