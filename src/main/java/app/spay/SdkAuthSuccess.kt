package app.spay

import spay.sdk.domain.model.response.SessionIdResponseBody

/** Stage: the SDK is signed in with this session. */
data class SdkAuthSuccess(val body: SessionIdResponseBody) : Stage()
