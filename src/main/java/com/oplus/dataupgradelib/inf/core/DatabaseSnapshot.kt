/*
 * Builds its upgraders from other managers instead of declaring them itself. It replays every
 * upgrader of a flat list of managers into one new DatabaseBuilder, then returns that builder's
 * updaters as a single snapshot of the resulting schema. registerManagers must run before
 * upgraders is read, or the result is empty.
 */
package com.oplus.dataupgradelib.inf.core

import android.util.Log

/**
 * 适用于直接通过异构DdlUpgrader,构造出当前版本的所有表、索引、触发器等的快照
 */
abstract class DatabaseSnapshot : IDataUpgradeManager {
    companion object {
        private const val TAG = "DatabaseSnapshot"
    }

    private val managers = mutableListOf<IDataUpgradeManager>()

    internal fun registerManagers(managers: List<IDataUpgradeManager>) {
        for (manager in managers) {
            if (manager is DatabaseSnapshot) {
                // A nested snapshot adds the managers already registered on it, not its own
                // upgraders.
                registerManagers(manager.managers)
            } else {
                this.managers.add(manager)
            }
        }
    }

    override val upgraders: List<IDdlUpgrader> get() {
        val startTime = System.currentTimeMillis()
        val builder = DatabaseBuilder()
        // Upgraders run in registration order on a shared builder, so a later manager can drop
        // what an earlier one added.
        for (manager in managers) {
            for (upgrader in manager.upgraders) {
                upgrader.exec(builder)
            }
        }
        val ret = builder.updaters
        Log.d(
            TAG,
            "${this::class.simpleName}.getUpgraders完成" +
                    "(耗时: ${System.currentTimeMillis() - startTime}ms)"
        )
        return ret
    }
}
