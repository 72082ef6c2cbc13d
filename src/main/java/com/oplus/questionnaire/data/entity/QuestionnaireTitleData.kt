/*
 * Title text with its language and an isTrans flag, stored as strings.
 */
package com.oplus.questionnaire.data.entity

data class QuestionnaireTitleData(
    val isTrans: String,
    val language: String,
    val text: String
)
