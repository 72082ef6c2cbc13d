/*
 * Converts a DatabaseDefine to a JSON string and back using org.json. toJson writes the version as
 * a string plus four arrays: tables with nested column objects, indexes with a string array of
 * columns, and triggers and views as objects holding object type, name and raw SQL. fromJson
 * reverses each writer with a matching parse function. The key constants at the end fix the
 * format, so renaming one leaves JSON that used the old name unreadable.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.DatabaseDefine
import com.oplus.dataupgradelib.inf.model.DatabaseObjectType
import com.oplus.dataupgradelib.inf.model.DdlSql
import com.oplus.dataupgradelib.inf.model.EDataType
import com.oplus.dataupgradelib.inf.model.ForeignKeyAction
import com.oplus.dataupgradelib.inf.model.ForeignKeyDefine
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.TableDefine
import com.oplus.dataupgradelib.inf.model.VersionInfo
import org.json.JSONArray
import org.json.JSONObject

object DatabaseDefineJsonSerializer {
    /**
     * The output is compact single-line JSON from JSONObject.toString, and fromJson reads it back.
     */
    fun toJson(databaseDefine: DatabaseDefine):String{
        val root=JSONObject().apply {
            put(KEY_VERSION,databaseDefine.version.toString())
            put(KEY_TABLES,tablesToJsonArray(databaseDefine.tables))
            put(KEY_INDEXES,indexesToJsonArray(databaseDefine.indexes))
            put(KEY_TRIGGERS,triggersToJsonArray(databaseDefine.triggers))
            put(KEY_VIEWS,viewsToJsonArray(databaseDefine.views))
        }
        return root.toString()
    }
    fun fromJson(json: String): DatabaseDefine {
        val root = JSONObject(json)
        // A missing version falls back to VersionInfo.DEFAULT. The four arrays, however, are read
        // with getJSONArray, which throws JSONException when a key is absent, so all four must be
        // present even when empty.
        val version = if (root.has(KEY_VERSION)) {
            VersionInfo.fromString(root.getString(KEY_VERSION))
        } else {
            VersionInfo.DEFAULT
        }
        val tables = parseTables(root.getJSONArray(KEY_TABLES))
        val indexes = parseIndexes(root.getJSONArray(KEY_INDEXES))
        val triggers = parseTriggers(root.getJSONArray(KEY_TRIGGERS))
        val views = parseViews(root.getJSONArray(KEY_VIEWS))
        return DatabaseDefine(version,tables, indexes, triggers, views)
    }
    /**
     * The DdlSql type is written as its enum constant name so that parseViews can restore it with
     * valueOf.
     */
    private fun viewsToJsonArray(views: List<DdlSql>): JSONArray {
        val array = JSONArray()
        views.forEach {
            val obj = JSONObject().apply {
                put(KEY_DATABASE_OBJECT_TYPE, it.databaseObjectType.name)
                put(KEY_NAME, it.name)
                put(KEY_SQL,it.sql)
            }
            array.put(obj)
        }
        return array
    }
    /**
     * Every field is required. An unknown databaseObjectType name makes valueOf throw
     * IllegalArgumentException, and the whole fromJson call fails.
     */
    private fun parseViews(array: JSONArray): List<DdlSql> {
        val result = mutableListOf<DdlSql>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val databaseObjectType = DatabaseObjectType.valueOf(obj.getString(KEY_DATABASE_OBJECT_TYPE))
            val name=obj.getString(KEY_NAME)
            val sql=obj.getString(KEY_SQL)
            result.add(DdlSql(databaseObjectType,name,sql))
        }
        return result
    }
    /**
     * Uses the same object layout as views, so the two arrays differ only in where fromJson places
     * them.
     */
    private fun triggersToJsonArray(triggers: List<DdlSql>): JSONArray {
        val array = JSONArray()
        triggers.forEach {
            val obj = JSONObject().apply {
                put(KEY_DATABASE_OBJECT_TYPE, it.databaseObjectType.name)
                put(KEY_NAME, it.name)
                put(KEY_SQL,it.sql)
            }
            array.put(obj)
        }
        return array
    }
    private fun parseTriggers(array: JSONArray): List<DdlSql> {
        val result = mutableListOf<DdlSql>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val databaseObjectType = DatabaseObjectType.valueOf(obj.getString(KEY_DATABASE_OBJECT_TYPE))
            val name=obj.getString(KEY_NAME)
            val sql=obj.getString(KEY_SQL)
            result.add(DdlSql(databaseObjectType,name,sql))
        }
        return result
    }
    /**
     * Only isUnique is optional and defaults to false. Example:
     * {"name":"idx","table":"t","columns":["a","b"]} parses to IndexDefine(idx, t, [a, b], false).
     */
    private fun parseIndexes(array: JSONArray): List<IndexDefine> {
        val result = mutableListOf<IndexDefine>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val name=obj.getString(KEY_NAME)
            val table=obj.getString(KEY_TABLE)
            val columnsArray=obj.getJSONArray(KEY_COLUMNS)
            val columnList = mutableListOf<String>()
            for (j in 0 until columnsArray.length()) {
                columnList.add(columnsArray.getString(j))
            }
            val isUnique=obj.optBoolean(KEY_IS_UNIQUE,false)
            result.add(IndexDefine(name,table,columnList,isUnique))
        }
        return result
    }

    private fun indexesToJsonArray(indexes: List<IndexDefine>): JSONArray {
        val array = JSONArray()
        indexes.forEach {
            val obj = JSONObject().apply {
                put(KEY_NAME, it.name)
                put(KEY_TABLE,it.table)
                // The JSONArray built from the column list keeps the strings in order, and
                // parseIndexes reads them back one by one.
                put(KEY_COLUMNS,JSONArray(it.columns))
                put(KEY_IS_UNIQUE,it.isUnique)
            }
            array.put(obj)
        }
        return array
    }

    /**
     * Each table becomes an object with name and columns, and every column is written by
     * columnToJson.
     */
    private fun tablesToJsonArray(tables: List<TableDefine>): JSONArray {
        val array = JSONArray()
        tables.forEach {
            val obj = JSONObject().apply {
                put(KEY_NAME, it.name)
                val columnsArray = JSONArray()
                it.columns.forEach { column ->
                    columnsArray.put(columnToJson(column))
                }
                put(KEY_COLUMNS, columnsArray)
            }
            array.put(obj)
        }
        return array
    }

    /**
     * Keys for absent values are left out rather than written as null: defaultValue only when set,
     * foreign key fields only when a key exists, and actions only when they are not NO_ACTION.
     * parseColumns treats each missing key as the matching default, so those fields come back as
     * they were.
     */
    private fun columnToJson(column: ColumnDefine): JSONObject {
        return JSONObject().apply {
            put(KEY_NAME, column.name)
            // The enum constant name is stored and is read back with EDataType.valueOf.
            put(KEY_TYPE, column.type.name)
            put(KEY_NULLABLE, column.nullable)
            column.defaultValue?.let { put(KEY_DEFAULT_VALUE, it) }
            put(KEY_IS_PRIMARY_KEY, column.isPrimaryKey)
            put(KEY_IS_AUTO_INCREMENT, column.isAutoIncrement)
            put(KEY_IS_UNIQUE, column.isUnique)
            // 外键信息（如果存在）
            column.foreignKey?.let { fk ->
                put(KEY_FOREIGN_KEY_TABLE, fk.table)
                put(KEY_FOREIGN_KEY_COLUMN, fk.column)
                // NO_ACTION is left out here just as in the SQL clause, and parseColumns maps a
                // missing key back to NO_ACTION.
                if (fk.onDelete != ForeignKeyAction.NO_ACTION) {
                    put(KEY_FOREIGN_KEY_ON_DELETE, fk.onDelete.name)
                }
                if (fk.onUpdate != ForeignKeyAction.NO_ACTION) {
                    put(KEY_FOREIGN_KEY_ON_UPDATE, fk.onUpdate.name)
                }
            }
        }
    }
    /**
     * Each table object needs name and columns, because getString and getJSONArray throw
     * JSONException otherwise.
     */
    private fun parseTables(array: JSONArray): List<TableDefine> {
        val result = mutableListOf<TableDefine>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val name = obj.getString(KEY_NAME)
            val columnsArray = obj.getJSONArray(KEY_COLUMNS)
            val columns = parseColumns(columnsArray)
            result.add(TableDefine(name, columns))
        }
        return result
    }

    private fun parseColumns(array: JSONArray): List<ColumnDefine> {
        val result = mutableListOf<ColumnDefine>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val name = obj.getString(KEY_NAME)
            val typeName = obj.getString(KEY_TYPE)
            val type = EDataType.valueOf(typeName)
            // nullable is required through getBoolean, unlike the flags below, which default to
            // false when missing.
            val nullable = obj.getBoolean(KEY_NULLABLE)
            // isNull is true both for a missing key and for an explicit JSON null, so either one
            // gives a null default.
            val defaultValue = if (obj.isNull(KEY_DEFAULT_VALUE)) null else obj.getString(KEY_DEFAULT_VALUE)
            val isPrimaryKey = obj.optBoolean(KEY_IS_PRIMARY_KEY, false)
            val isAutoIncrement = obj.optBoolean(KEY_IS_AUTO_INCREMENT, false)
            val isUnique = obj.optBoolean(KEY_IS_UNIQUE, false)

            // 解析外键
            var foreignKey: ForeignKeyDefine? = null
            // A foreign key exists only when foreignKeyTable is present, and foreignKeyColumn is
            // then required.
            if (!obj.isNull(KEY_FOREIGN_KEY_TABLE)) {
                val foreignTable = obj.getString(KEY_FOREIGN_KEY_TABLE)
                val foreignColumn = obj.getString(KEY_FOREIGN_KEY_COLUMN)
                val onDelete = if (!obj.isNull(KEY_FOREIGN_KEY_ON_DELETE)) {
                    // Unknown action names fall back to NO_ACTION instead of failing, unlike type
                    // names, which throw: "CASCADE" gives CASCADE and "BOGUS" gives NO_ACTION.
                    runCatching { ForeignKeyAction.valueOf(obj.getString(KEY_FOREIGN_KEY_ON_DELETE)) }.getOrDefault(ForeignKeyAction.NO_ACTION)
                } else ForeignKeyAction.NO_ACTION
                val onUpdate = if (!obj.isNull(KEY_FOREIGN_KEY_ON_UPDATE)) {
                    runCatching { ForeignKeyAction.valueOf(obj.getString(KEY_FOREIGN_KEY_ON_UPDATE)) }.getOrDefault(ForeignKeyAction.NO_ACTION)
                } else ForeignKeyAction.NO_ACTION
                foreignKey = ForeignKeyDefine(foreignTable, foreignColumn, onDelete, onUpdate)
            }

            result.add(
                ColumnDefine(
                    name = name,
                    type = type,
                    nullable = nullable,
                    defaultValue = defaultValue,
                    isPrimaryKey = isPrimaryKey,
                    isAutoIncrement = isAutoIncrement,
                    isUnique = isUnique,
                    foreignKey = foreignKey
                )
            )
        }
        return result
    }

    /**
     * JSON key names shared by the writers and the parsers, which both rely on this format.
     */
    private const val KEY_VERSION = "version"
    private const val KEY_TABLES = "tables"
    private const val KEY_TRIGGERS = "triggers"
    private const val KEY_VIEWS = "views"
    private const val KEY_INDEXES = "indexes"
    private const val KEY_NAME = "name"
    private const val KEY_COLUMNS = "columns"
    private const val KEY_TABLE = "table"      // 索引所属表名
    /**
     * isUnique is used by both index objects and column objects.
     */
    private const val KEY_IS_UNIQUE = "isUnique"
    // ========== DdlSql 字段 ==========
    private const val KEY_DATABASE_OBJECT_TYPE = "databaseObjectType"
    private const val KEY_SQL = "sql"
    // ========== 列字段 ==========
    private const val KEY_TYPE = "type"
    private const val KEY_NULLABLE = "nullable"
    private const val KEY_DEFAULT_VALUE = "defaultValue"
    private const val KEY_IS_PRIMARY_KEY = "isPrimaryKey"
    private const val KEY_IS_AUTO_INCREMENT = "isAutoIncrement"
    private const val KEY_FOREIGN_KEY_TABLE = "foreignKeyTable"
    private const val KEY_FOREIGN_KEY_COLUMN = "foreignKeyColumn"
    private const val KEY_FOREIGN_KEY_ON_DELETE = "foreignKeyOnDelete"
    private const val KEY_FOREIGN_KEY_ON_UPDATE = "foreignKeyOnUpdate"
}
