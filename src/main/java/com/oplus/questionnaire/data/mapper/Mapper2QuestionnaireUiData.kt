/*
 * Turns stored questionnaires into UI data tagged with each one's service id, using
 * QuestionnaireCardContentParser.
 */
package com.oplus.questionnaire.data.mapper

import com.oplus.questionnaire.data.entity.Questionnaire
import com.oplus.questionnaire.data.entity.QuestionnaireUiDataWithServiceId

class Mapper2QuestionnaireUiData : Mapper<List<Questionnaire>, List<QuestionnaireUiDataWithServiceId>> {
    override fun map(input: List<Questionnaire>): List<QuestionnaireUiDataWithServiceId> {
        val parsedDataList = mutableListOf<QuestionnaireUiDataWithServiceId>()
        input.forEach {
            val serviceId = it.serviceId
            val parsedData = QuestionnaireCardContentParser.parse(it.content)
            // Entries whose content fails to parse are dropped, so the output can be shorter than
            // the input, and the original order is kept.
            if (parsedData != null) {
                parsedDataList.add(QuestionnaireUiDataWithServiceId(serviceId, parsedData))
            }
        }
        return parsedDataList
    }
}
