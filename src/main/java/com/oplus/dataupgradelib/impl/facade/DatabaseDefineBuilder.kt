/*
 * Snapshots the live schema, read through the context's metadataUtil, into a DatabaseDefine tagged
 * with the given version. Tables are read column by column, indexes and views in one call each,
 * and triggers table by table. Each call builds fresh lists and caches nothing.
 */
package com.oplus.dataupgradelib.impl.facade

import com.oplus.dataupgradelib.engine.UpgradeContext
import com.oplus.dataupgradelib.inf.model.DatabaseDefine
import com.oplus.dataupgradelib.inf.model.DdlSql
import com.oplus.dataupgradelib.inf.model.IndexDefine
import com.oplus.dataupgradelib.inf.model.TableDefine
import com.oplus.dataupgradelib.inf.model.VersionInfo

object DatabaseDefineBuilder {
    
    fun build(context: UpgradeContext,version: VersionInfo): DatabaseDefine{
        val metadataUtil=context.metadataUtil
        val tableDefines=mutableListOf<TableDefine>()
        val indexDefines= mutableListOf<IndexDefine>()
        val triggerDefines= mutableListOf<DdlSql>()
        val viewDefines= mutableListOf<DdlSql>()
        // The names are read once and reused by both loops, so tables and triggers cover the same
        // set of names.
        val allTableNames=metadataUtil.allTableNames

        allTableNames.forEach { tableName->
            val columns=metadataUtil.getTableColumns(tableName)
            tableDefines.add(TableDefine(tableName,columns))
        }
        indexDefines.addAll(metadataUtil.allIndexes)
        allTableNames.forEach {
            tableName->triggerDefines.addAll(metadataUtil.getTableTriggerDdlSqls(tableName))
        }
        viewDefines.addAll(metadataUtil.allViewDdlSqls)

        return DatabaseDefine(version,tableDefines,indexDefines,triggerDefines,viewDefines)
    }
}
