/*
 * Description text with its language and an isTrans flag, all stored as strings.
 */
package com.oplus.questionnaire.data.entity

data class QuestionnaireDescData(
    val isTrans: String,
    val language: String,
    val text: String
)
