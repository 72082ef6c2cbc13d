/*
 * Outcome of a questionnaire call: either a success holding a value, or a failure holding an
 * optional throwable.
 */
package com.oplus.questionnaire.data.remote

sealed class QuestionnaireResult<out T> {
    data class Success<out T>(val value: T) : QuestionnaireResult<T>()
    data class Failure(val throwable: Throwable?) : QuestionnaireResult<Nothing>()
}
