/*
 * Room entity for table questionnaires with one row per serviceId, the primary key, storing module
 * id, nullable string timestamp, version, sort order and string content.
 */
package com.oplus.questionnaire.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "questionnaires")
data class Questionnaire(
    @ColumnInfo(name = "serviceId") @PrimaryKey
    var serviceId: Int,
    @ColumnInfo(name = "moduleId")
    var moduleId: String,
    @ColumnInfo(name = "timestamp")
    var timestamp: String?,
    @ColumnInfo(name = "version")
    var version: Int,
    @ColumnInfo(name = "sort")
    var sort: Int,
    @ColumnInfo(name = "content")
    var content: String) {
}
