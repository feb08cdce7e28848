package spay.sdk.domain.model.response

/** The payment session the server opened for an order. */
data class SessionIdResponseBody(
    val sessionId: String,
)
