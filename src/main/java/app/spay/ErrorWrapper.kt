package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/** Stage: the screen shows this request error (ErrorCodeMappingFlow turns it into a message). */
data class ErrorWrapper(val error: ErrorEntity) : Stage()
