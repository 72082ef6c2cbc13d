/*
 * Queues view additions and drops in call order, and hands out a copied list so that later calls
 * do not change a list already returned.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.impl.core.AddViewUpdater
import com.oplus.dataupgradelib.impl.core.DropViewUpdater
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.model.ViewDefine

class DowngradableViewMaintainer {
    private val ddlUpdaters = ArrayList<IDdlUpgrader>()

    fun addView(viewDefine: ViewDefine): DowngradableViewMaintainer {
        ddlUpdaters.add(AddViewUpdater(viewDefine))
        return this
    }

    /**
     * Only the view name is kept, so no view definition is held for restoring it.
     */
    fun dropView(viewName: String): DowngradableViewMaintainer {
        ddlUpdaters.add(DropViewUpdater(viewName))
        return this
    }

    fun getDdlUpgraders(): List<IDdlUpgrader> = ddlUpdaters.toList()
}
