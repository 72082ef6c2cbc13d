/*
 * Wraps an Android SQLiteDatabase as IDatabaseOperations, passing transactions, statements and
 * queries to it and adding verbose logs prefixed by the database file name. Callers pair
 * beginTransaction with endTransaction. Under Android's transaction rules, the work commits only
 * if setTransactionSuccessful ran in between.
 */
package com.oplus.dataupgradelib.impl.core

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.oplus.dataupgradelib.inf.core.IDatabaseOperations
import com.oplus.dataupgradelib.inf.model.VersionInfo

class SQLiteDatabaseOperations(private val database: SQLiteDatabase) : IDatabaseOperations {
    companion object {
        private const val TAG = "SQLiteOperations"
    }

    /**
     * Queried once on first use and then cached; an empty result yields VersionInfo.DEFAULT.
     */
    private val dbVersion by lazy {
        database.rawQuery("SELECT sqlite_version()", null).use { cursor ->
            if (cursor.moveToFirst()) {
                VersionInfo.fromString(cursor.getString(0))
            } else {
                VersionInfo.DEFAULT
            }
        }
    }

    private val dbName by lazy {
        // Keeps only the part after the last slash, so /data/x/notes.db becomes notes.db; it is
        // used only in log lines.
        database.path.substringAfterLast("/")
    }

    override fun beginTransaction() {
        database.beginTransaction()
    }

    override fun endTransaction() {
        database.endTransaction()
    }

    override fun execSQL(sql: String, bindArgs: Array<Any?>?) {
        if (bindArgs != null) {
            Log.v(TAG, "$dbName execSQL: $sql $bindArgs")
            database.execSQL(sql, bindArgs)
        } else {
            Log.v(TAG, "$dbName execSQL: $sql")
            database.execSQL(sql)
        }
    }

    override fun getSQLiteVersion(): VersionInfo {
        return dbVersion
    }

    /**
     * The cursor is returned open, and the caller must close it.
     */
    override fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor {
        val cursor = database.rawQuery(sql, selectionArgs)
        return cursor
    }

    override fun setTransactionSuccessful() {
        database.setTransactionSuccessful()
    }
}
