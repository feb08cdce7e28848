package app.spay

import spay.sdk.domain.model.request.SdkAuthRequestBody

/** Stage: the SDK's sign-in has started with this result and method. */
data class SdkAuthStarted(
    val authorization: SidAuthResultModel?,
    val merchantMetaData: SdkAuthRequestBody.AuthMethod?,
) : Stage()
