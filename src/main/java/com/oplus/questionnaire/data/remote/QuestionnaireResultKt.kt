/*
 * Extension helpers that run the given callback only when the result is the matching case, passing
 * the failure's throwable or the success value. Otherwise they do nothing.
 */
@file:JvmName("QuestionnaireResultKt")

package com.oplus.questionnaire.data.remote

inline fun <T : Any> QuestionnaireResult<T>.doFailure(failure: (throwable: Throwable?) -> Unit) {
    if (this is QuestionnaireResult.Failure) failure(this.throwable)
}

inline fun <T : Any> QuestionnaireResult<T>.doSuccess(success: (value: T) -> Unit) {
    if (this is QuestionnaireResult.Success) success(this.value)
}
