/*
 * Thin pass-through over QuestionnaireDao. Each method forwards directly to the DAO method of the
 * same name and returns its result unchanged.
 */
package com.oplus.questionnaire.data.repository

import com.oplus.questionnaire.data.entity.Questionnaire
import com.oplus.questionnaire.data.local.QuestionnaireDao
import kotlinx.coroutines.flow.Flow

/**
 * None of these methods suspends, so the thread they run on is the caller's choice.
 */
class QuestionnaireRepository(private val questionnaireDao: QuestionnaireDao) {
    fun deleteAllQuestionnaire() {
        return questionnaireDao.deleteAllQuestionnaire()
    }

    fun deleteQuestionnaireByServiceId(serviceId: Int) {
        return questionnaireDao.deleteQuestionnaireByServiceId(serviceId)
    }

    fun deleteQuestionnaireNotInServiceIdList(servicesIdList: List<Int>) {
        return questionnaireDao.deleteQuestionnaireNotInServiceIdList(servicesIdList)
    }

    fun getQuestionnaireNeedToShow(): List<Questionnaire> {
        return questionnaireDao.getQuestionnaireNeedToShow()
    }

    fun getQuestionnaireNeedToShowFlow(): Flow<List<Questionnaire>> {
        return questionnaireDao.getQuestionnaireNeedToShowFlow()
    }

    fun insertQuestionnaireList(questionnaireList: List<Questionnaire>): LongArray {
        return questionnaireDao.insertQuestionnaireList(questionnaireList)
    }
}
