package cloud.torranor.query

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.plugin.ConfigTrace
import app.plugin.Entity
import app.plugin.QueryParams
import app.trace.TraceLogger
import cloud.torranor.ConfigTracer
import java.io.File

/**
 * Tracer of a database config (type 1): the config is an SQLite database at the trace's path, with
 * a table named after the config id whose columns data1..data100 hold each entity's values.
 */
internal class ContextConfigTracer(
    private val context: Context,
    private val configTrace: ConfigTrace
) : ConfigTracer<Entity> {

    /**
     * Starts at the trace's path. trace() may replace it with the path of a loaded database.
     */
    private var databasePath: String = configTrace.configPath

    override fun trace(configId: String, version: Int, moduleName: String) {
        // moduleName is the loaded database's path.
        if (configTrace.configId == configId && moduleName.isNotEmpty()) {
            // Only this tracer's own config id counts, and an empty name keeps the current path.
            databasePath = moduleName
        }
    }

    /**
     * The rows whose columns equal each entry of the query map (column -> value); all rows when
     * the map is empty. Empty when the database is not there yet or can't be read.
     */
    fun queryItems(queryParams: QueryParams): List<Entity?> {
        // A non-empty configPath on the trace takes priority over a path picked up by trace().
        if (configTrace.configPath.isNotEmpty()) {
            databasePath = configTrace.configPath
        }
        val results = ArrayList<Entity?>()
        // A missing file gives an empty list, logged as a failed query, and throws nothing.
        if (databasePath.isNotEmpty() && File(databasePath).exists()) {
            try {
                SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                    val conditions = queryParams.queryMap.entries.toList()
                    // Each key is quoted as a column name and each value is bound as an argument.
                    // Example: {data1=a, data2=b} gives "data1" = ? AND "data2" = ? with args [a,
                    // b].
                    val selection = if (conditions.isEmpty()) null else conditions.joinToString(" AND ") { "\"${it.key}\" = ?" }
                    val args = if (conditions.isEmpty()) null else conditions.map { it.value }.toTypedArray()
                    db.query("\"${configTrace.configId}\"", null, selection, args, null, null, null).use { cursor ->
                        while (cursor.moveToNext()) {
                            val columns = HashMap<String, String>()
                            for (i in 0 until cursor.columnCount) {
                                // An SQL NULL reads as an empty string, so it can't be told apart
                                // from an empty value.
                                columns[cursor.getColumnName(i)] = cursor.getString(i) ?: ""
                            }
                            results.add(Entity(columns))
                        }
                    }
                }
            } catch (e: Exception) {
                // Any open or query failure logs its message and returns the rows read up to then.
                TraceLogger.recordQuery(configTrace, "false: ${e.message}")
                return results
            }
        }
        // No matching row is logged as "false", just like an empty table.
        TraceLogger.recordQuery(configTrace, if (results.isNotEmpty()) "true" else "false")
        return results
    }
}
