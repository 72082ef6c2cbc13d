/*
 * Room access for stored questionnaires. It offers a bulk insert that replaces conflicting rows,
 * reads of only the rows that share the lowest sort value with the newest timestamp first, and
 * deletions by service id. The reads come either once or as a Flow that emits again when the table
 * changes.
 */
package com.oplus.questionnaire.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.oplus.questionnaire.data.entity.Questionnaire
import kotlinx.coroutines.flow.Flow

@Dao
interface QuestionnaireDao {

    //insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestionnaireList(questionnaireList: List<Questionnaire>): LongArray


    //query
    @Query("SELECT * FROM questionnaires WHERE sort = (SELECT MIN(sort) FROM questionnaires) ORDER BY timestamp DESC" )
    fun getQuestionnaireNeedToShow() : List<Questionnaire>

    /**
     * Uses the same selection as the one-shot query: for sort values 1, 1 and 3, both rows with
     * sort 1 come back.
     */
    @Query("SELECT * FROM questionnaires WHERE sort = (SELECT MIN(sort) FROM questionnaires) ORDER BY timestamp DESC" )
    fun getQuestionnaireNeedToShowFlow() : Flow<List<Questionnaire>>


    //delete
    @Query("DELETE FROM questionnaires WHERE serviceId NOT IN (:servicesIdList)")
    fun deleteQuestionnaireNotInServiceIdList(servicesIdList : List<Int>)

    @Query("DELETE FROM questionnaires")
    fun deleteAllQuestionnaire()

    @Query("DELETE FROM questionnaires WHERE serviceId = :serviceId")
    fun deleteQuestionnaireByServiceId (serviceId: Int)



}
