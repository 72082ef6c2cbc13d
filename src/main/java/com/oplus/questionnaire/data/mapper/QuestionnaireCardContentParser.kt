/*
 * Deserializes questionnaire content JSON with Gson into QuestionnaireContentData and converts it
 * to UI data. It returns null for null input or for any parse or conversion error.
 */
package com.oplus.questionnaire.data.mapper

import app.questionnaire.util.QuestionnaireLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.questionnaire.data.entity.QuestionnaireContentData
import com.oplus.questionnaire.data.entity.QuestionnaireUiData

/**
 * Parse content from [Questionnaire] to [QuestionnaireUiData]
 */
object QuestionnaireCardContentParser {
    fun parse(content: String?): QuestionnaireUiData? {
        return content?.let {
            val questionnaireContentDataType = object : TypeToken<QuestionnaireContentData>() {}.type

            try {
                val contentData = Gson().fromJson<QuestionnaireContentData>(
                    content,
                    questionnaireContentDataType
                )
                // This return leaves parse itself and not just the let block, so the null below is
                // reached only after an exception.
                return contentData.mapperToUiData()
            } catch (e: Exception) {
                QuestionnaireLog.errorMessage("QuestionnaireCardContentParser has error -> $e")
            }
            null
        }
    }
}
