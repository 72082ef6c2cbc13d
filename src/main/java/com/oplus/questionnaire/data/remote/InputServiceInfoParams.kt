/*
 * Request body for getContent: a module id, optional service-info entries and an optional
 * timestamp.
 */
package com.oplus.questionnaire.data.remote

import com.oplus.questionnaire.data.entity.ServiceContentsInfo

data class InputServiceInfoParams(
    var moduleId: String,
    var serviceInfo: List<ServiceContentsInfo.ServiceInfoParams>?,
    var timestamp: Long?
)
