package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/**
 * One analytics event of the SDK: what happened (an event-name enum), on which screen or for which
 * request, of which kind or with which result, with its optional params, message and error.
 * Callers name the first three parts name/code/eType, screen/aType and type/status/dType.
 */
data class AnalyticsEvent @JvmOverloads constructor(
    val name: ValueHolder?,
    val screen: Any? = null,
    val type: Any? = null,
    val params: Map<String, String>? = null,
    val message: String? = null,
    val details: Any? = null,
    val error: ErrorEntity? = null,
)
