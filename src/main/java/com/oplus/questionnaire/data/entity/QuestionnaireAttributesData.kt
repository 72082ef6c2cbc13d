/*
 * Holds a questionnaire's link type, link URL and keyed button texts.
 */
package com.oplus.questionnaire.data.entity

data class QuestionnaireAttributesData(
    val closeBtnText: Map<String, String>,
    val jumpText: Map<String, String>,
    val linkType: Int,
    val linkUrl: String
)
