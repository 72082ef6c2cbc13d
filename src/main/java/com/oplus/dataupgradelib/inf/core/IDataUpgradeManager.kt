/*
 * Describes one versioned step: its DDL upgraders, plus hooks run before and after them.
 */
package com.oplus.dataupgradelib.inf.core

interface IDataUpgradeManager {
    val upgraders: List<IDdlUpgrader>

    fun beforeUpgrade(context : IUpdaterContext)

    fun afterUpgrade(context : IUpdaterContext)
}
