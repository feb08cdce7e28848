package app.spay

import spay.sdk.domain.model.response.SessionIdResponseBody

/** Effect: the SDK's sign-in answered with a session. */
data class SdkAuthResponseEvent(val back: SessionIdResponseBody) : AbstractStub()
