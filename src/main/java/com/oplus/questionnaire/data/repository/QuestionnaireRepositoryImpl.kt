/*
 * Supplies the questionnaires to show as a flow. It first emits the list in the local database,
 * mapped to UI data. If the last sync was over 30 minutes ago and the network is up, it syncs from
 * the server through QuestionnaireSync and emits the re-read list. Any non-cancellation exception
 * ends the flow with a single Failure.
 */
package com.oplus.questionnaire.data.repository

import android.content.Context
import app.util3.AlarmSettings
import app.questionnaire.util.PreferencesUtils
import app.questionnaire.util.QuestionnaireLog
import com.oplus.questionnaire.data.entity.Questionnaire
import com.oplus.questionnaire.data.entity.QuestionnaireUiDataWithServiceId
import com.oplus.questionnaire.data.local.AppDatabase
import com.oplus.questionnaire.data.local.QuestionnaireDao
import com.oplus.questionnaire.data.mapper.Mapper
import com.oplus.questionnaire.data.remote.QuestionnaireResult
import com.oplus.questionnaire.data.remote.QuestionnaireService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import questionnaire.sync.QuestionnaireSync
import kotlin.math.abs

class QuestionnaireRepositoryImpl(
    val context: Context,
    private val api: QuestionnaireService,
    val db: AppDatabase,
    private val mapper2QuestionnaireUiData: Mapper<List<Questionnaire>, List<QuestionnaireUiDataWithServiceId>>
) : Repository {

    companion object {
        private const val TAG = "QuestionnaireRepositoryImpl"
    }

    override fun getQuestionnaires(): Flow<QuestionnaireResult<List<QuestionnaireUiDataWithServiceId>>> = flow {
        try {
            val questionnaireDao = db.questionnaireDao()
            // The cached list is emitted before any network work, so collectors get data without
            // waiting on a sync.
            val questionnaireList = questionnaireDao.getQuestionnaireNeedToShow()
            emit(QuestionnaireResult.Success(mapper2QuestionnaireUiData.map(questionnaireList)))
            // Receives this flow's collector, so the refreshed list reaches the same collector as
            // the second emission.
            getQuestionnaireFromServerIfNeed(this, questionnaireDao)
        } catch (e: CancellationException) {
            // Rethrowing keeps a cancelled collection from being reported as a Failure.
            throw e
        } catch (e: Exception) {
            QuestionnaireLog.error(TAG, "getQuestionnaires Exception ${e.message}")
            // The Failure wraps the exception's cause, which is null when the exception has none.
            emit(QuestionnaireResult.Failure(e.cause))
        }
    }

    private fun getLastSyncTimestamp(context: Context) =
        PreferencesUtils.getLong(context, key = "lastSyncTimestamp")

    private suspend fun getQuestionnaireFromServerIfNeed(
        flowCollector: FlowCollector<QuestionnaireResult<List<QuestionnaireUiDataWithServiceId>>>,
        questionnaireDao: QuestionnaireDao
    ) {
        // If either check fails, nothing more is emitted and the flow completes after the cached
        // list.
        if (isNeedSyncManual(context) && AlarmSettings.isNetworkAvailable(context)) {
            QuestionnaireSync.syncQuestionnaires(context, api)
            val questionnaireToShowList = questionnaireDao.getQuestionnaireNeedToShow()
            flowCollector.emit(QuestionnaireResult.Success(mapper2QuestionnaireUiData.map(questionnaireToShowList)))
        }
    }

    // Sync again only when the last sync is more than 30 minutes away
    private fun isNeedSyncManual(context: Context) =
        abs(System.currentTimeMillis() - getLastSyncTimestamp(context)) > 1800000L
}
