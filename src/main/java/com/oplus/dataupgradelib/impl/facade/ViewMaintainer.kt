/*
 * Queues view creations and drops in call order, each wrapped in its own updater. ddlUpgraders
 * hands out a copy of the queue, so reading it does not expose the internal list to changes.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.impl.core.AddViewUpdater
import com.oplus.dataupgradelib.impl.core.DropViewUpdater
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.model.ViewDefine

class ViewMaintainer {
    private val ddlUpdaters = ArrayList<IDdlUpgrader>()

    val ddlUpgraders: List<IDdlUpgrader>
        get() = ddlUpdaters.toList()

    fun addView(viewDefine: ViewDefine): ViewMaintainer {
        val updater = AddViewUpdater(viewDefine)
        ddlUpdaters.add(updater)
        return this
    }

    fun dropView(viewName: String): ViewMaintainer {
        val updater = DropViewUpdater(viewName)
        ddlUpdaters.add(updater)
        return this
    }

}
