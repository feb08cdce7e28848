/*
 * Action that starts SDK auth with an optional auth model and method, both null by default.
 */
package app.spay

import spay.sdk.domain.model.request.SdkAuthRequestBody

internal data class StartSdkAuthAction(
    val authModel: SidAuthResultModel? = null,
    val authMethod: SdkAuthRequestBody.AuthMethod? = null,
) : AbstractStub() {

    override fun toString(): String =
        "StartSdkAuth(authModel=$authModel, authMethod=$authMethod)"
}
