package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/** Effect: a request failed with this error; EffectHandler shows it as an ErrorWrapper stage. */
data class ErrorResult(val sPayApiError: ErrorEntity) : AbstractStub()
