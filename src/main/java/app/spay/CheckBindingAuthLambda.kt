/*
 * Starts binding authorization through the view model with the given auth result and method,
 * unless the order screen's current pay strategy is already PayWithBinding.
 */
package app.spay

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.SdkAuthRequestBody

internal class CheckBindingAuthLambda(
    private val viewModel: PaymentViewModel,
    private val authState: SidAuthResultModel,
    private val authMethod: SdkAuthRequestBody.AuthMethod,
) {
    suspend operator fun invoke() {
        val payStrategy =
            viewModel.orderScreenViewModel.payStrategyFlow.value
        if (payStrategy !is PayStrategy.PayWithBinding) {
            viewModel.authorizeBinding(authState, authMethod)
        }
    }
}
