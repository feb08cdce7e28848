package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/** A server call that failed with an ErrorEntity (ResponseHandler reports it and passes it on). */
class ApiErrorException(@JvmField val error: ErrorEntity) : RuntimeException(error.toString())
