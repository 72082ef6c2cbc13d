/*
 * Removes a table by name: exec drops it from a DatabaseBuilder's model, while upgrade logs the
 * name and executes the drop-table SQL built by the context's sqlBuilder.
 */
package com.oplus.dataupgradelib.impl.facade

import android.util.Log
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext

open class TableEraser(
    val name: String
) : IDdlUpgrader {
    override fun exec(builder: DatabaseBuilder) {
        builder.dropTable(name)
    }

    override fun upgrade(context: IUpdaterContext) {
        Log.i(TAG, "删除表: $name")
        context.execSQL(context.sqlBuilder.buildDropTableSql(name))
    }

    companion object {
        private const val TAG = "TableEraser"
    }
}
