/*
 * Room access for ignored-service records: a lookup of every row for one service id, and an insert
 * that replaces a conflicting row and returns its row id.
 */
package com.oplus.questionnaire.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.oplus.questionnaire.data.entity.IgnoredRecord

@Dao
interface IgnoredServiceDao {

    @Query("SELECT * FROM ignoredRecord WHERE serviceId == :serviceId")
    fun getIgnoredServiceByServiceId(serviceId: Int): List<IgnoredRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIgnoredService(ignoredServiceEntity: IgnoredRecord): Long

}
