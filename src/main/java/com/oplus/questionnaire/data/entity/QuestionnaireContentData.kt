/*
 * Raw questionnaire content that carries its attributes as JSON text, which is parsed on demand
 * into UI data.
 */
package com.oplus.questionnaire.data.entity

import com.google.gson.Gson

data class QuestionnaireContentData(
    val attributes: String,
    val desc: Map<String, String>,
    val operatePositions: List<OperatePosition>,
    val picUrl: String
) {

    fun mapperToUiData(): QuestionnaireUiData {
        val attributesData = Gson().fromJson(attributes, QuestionnaireAttributesData::class.java)
        // If Gson gives back null for the attributes text, this throws here and no UI data is
        // built.
        return QuestionnaireUiData(attributesData!!, desc, operatePositions, picUrl)
    }
}
