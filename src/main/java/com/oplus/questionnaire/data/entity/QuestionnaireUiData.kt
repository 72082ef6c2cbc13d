/*
 * Questionnaire content ready for display, with its attributes already parsed from JSON.
 */
package com.oplus.questionnaire.data.entity

data class QuestionnaireUiData(
    val attributes: QuestionnaireAttributesData,
    val desc: Map<String, String>,
    val operatePositions: List<OperatePosition>,
    val picUrl: String
)
