/*
 * Checks DatabaseUpgradeManager on an in-memory SQLite database against two versions of an alarms
 * table, each declared with @DataVersion. Version 1 builds the table with _id and hour, and
 * version 2 adds a snooze column with default 5. The manager registers both classes, creates the
 * database at a chosen version, and upgradeToLatestVersion applies the later upgraders. One test
 * checks that an existing row survives the upgrade and reads the default; the other, that
 * upgrading from 2.0.0, the newest registered version, throws IllegalArgumentException.
 */
package com.oplus.dataupgradelib

import android.database.sqlite.SQLiteDatabase
import com.oplus.dataupgradelib.impl.facade.DatabaseUpgradeManager
import com.oplus.dataupgradelib.impl.facade.TableBuilder
import com.oplus.dataupgradelib.impl.facade.TableMaintainer
import com.oplus.dataupgradelib.inf.annotation.DataVersion
import com.oplus.dataupgradelib.inf.core.IDataUpgradeManager
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@DataVersion(major = 1, minor = 0, patch = 0)
class AlarmsV1 : IDataUpgradeManager {
    /**
     * A getter, so a new upgrader list is built on each read.
     */
    override val upgraders: List<IDdlUpgrader>
        get() = listOf(TableBuilder("alarms", listOf(
            ColumnDefine(notnull = true, name = "_id", type = EDataType.INTEGER, primary = true),
            ColumnDefine(notnull = false, name = "hour", type = EDataType.INTEGER))))
    override fun beforeUpgrade(context: IUpdaterContext) {}
    override fun afterUpgrade(context: IUpdaterContext) {}
}

@DataVersion(major = 2, minor = 0, patch = 0)
class AlarmsV2 : IDataUpgradeManager {
    /**
     * The 5 given here is the value the pre-existing row reads back for snooze after the upgrade.
     */
    override val upgraders: List<IDdlUpgrader>
        get() = TableMaintainer("alarms").addColumn("snooze", EDataType.INTEGER, false, "5").ddlUpgraders
    override fun beforeUpgrade(context: IUpdaterContext) {}
    override fun afterUpgrade(context: IUpdaterContext) {}
}

@RunWith(RobolectricTestRunner::class)
class DatabaseUpgradeManagerTest {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database, new for each test instance.
     */
    private val db = SQLiteDatabase.create(null)

    private fun manager() = DatabaseUpgradeManager().apply { registerVersion(AlarmsV1::class, AlarmsV2::class) }

    @Test
    fun upgradeKeepsRowsAndAddsTheNewColumn() {
        val manager = manager()
        // Created at 1.0.0, so the table has no snooze column when the row is inserted.
        manager.create(db, VersionInfo(1, 0, 0))
        db.execSQL("INSERT INTO alarms(_id, hour) VALUES (?, ?)", arrayOf<Any>(7, 6))

        manager.upgradeToLatestVersion(VersionInfo(1, 0, 0), db)

        db.rawQuery("SELECT hour, snooze FROM alarms WHERE _id = 7", null).use {
            it.moveToFirst()
            assertEquals(6, it.getInt(0))
            assertEquals(5, it.getInt(1))
        }
    }

    @Test
    fun upgradeToTheSameVersionIsRefused() {
        val manager = manager()
        manager.create(db)
        assertThrows(IllegalArgumentException::class.java) {
            // 2.0.0 is the newest registered version, so there is nothing left to upgrade to.
            manager.upgradeToLatestVersion(VersionInfo(2, 0, 0), db)
        }
    }
}
