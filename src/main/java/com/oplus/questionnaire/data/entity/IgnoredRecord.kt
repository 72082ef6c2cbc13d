/*
 * Room entity in table ignoredRecord keyed by serviceId, so each service has one row with a Long
 * timestamp.
 */
package com.oplus.questionnaire.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ignoredRecord")
data class IgnoredRecord(
    @PrimaryKey
    @ColumnInfo(name = "serviceId")
    var serviceId: Int,
    @ColumnInfo(name = "timestamp")
    var timestamp: Long) {
}
