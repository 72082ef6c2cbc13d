package com.oplus.questionnaire.data.entity

import com.google.gson.annotations.SerializedName

/**
 * What the questionnaire page reports to the app after a submission.
 */
data class SubmitResult(
    @SerializedName("success")
    val success: Boolean
)
