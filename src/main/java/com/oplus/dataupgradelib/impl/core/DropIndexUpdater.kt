/*
 * Drops one index by name in two forms. exec removes it from the DatabaseBuilder schema model,
 * while upgrade asks the context's SQL builder for a drop statement and runs it against the
 * database.
 */
package com.oplus.dataupgradelib.impl.core

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext

/**
 * 删除索引操作器
 */
open class DropIndexUpdater(private val indexName: String) : IDdlUpgrader {

    companion object {
        private const val TAG = "DropIndexUpdater"
    }

    /**
     * 删除索引
     */
    private fun dropIndex(context: IUpdaterContext) {
        Log.i(TAG, "删除索引: $indexName")
        val dropIndexSql = context.sqlBuilder.buildDropIndexSql(indexName)
        context.execSQL(dropIndexSql)
    }

    /**
     * Only the model changes here; no SQL is executed.
     */
    override fun exec(builder: DatabaseBuilder) {
        builder.dropIndex(indexName)
    }

    override fun upgrade(context: IUpdaterContext) {
        dropIndex(context)
    }
}
