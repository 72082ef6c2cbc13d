/*
 * Contract for getting the questionnaires to show as a flow of results, each either a list of UI
 * data or a failure.
 */
package com.oplus.questionnaire.data.repository

import com.oplus.questionnaire.data.entity.QuestionnaireUiDataWithServiceId
import com.oplus.questionnaire.data.remote.QuestionnaireResult
import kotlinx.coroutines.flow.Flow

interface Repository {
    fun getQuestionnaires(): Flow<QuestionnaireResult<List<QuestionnaireUiDataWithServiceId>>>
}
