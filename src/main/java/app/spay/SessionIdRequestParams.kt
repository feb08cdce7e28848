package app.spay

import spay.sdk.domain.model.request.SessionIdRequestBody

/**
 * Data class for modeling session id request params.
 *
 * @property authorization authorization
 * @property sessionIdRequestBody session id request body
 */
internal data class SessionIdRequestParams(
    val authorization: String,
    val sessionIdRequestBody: SessionIdRequestBody
) {

    /**
     * String form is labelled GetSessionIdUseCaseRequestParams and lists both properties.
     */
    override fun toString(): String =
        "GetSessionIdUseCaseRequestParams(authorization=$authorization, sessionIdRequestBody=$sessionIdRequestBody)"
}
