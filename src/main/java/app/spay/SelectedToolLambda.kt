/*
 * Builds the state for a chosen payment tool: finds the matching card in the response's tool list,
 * checks which payment features are allowed, and hands the flags and card to
 * SelectedToolStateFactory.
 */
package app.spay

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class SelectedToolLambda(
    private val options: PaymentState,
    private val state: SdkComponent
) {

    fun invoke(
        selection: ListOfCardsResponseBody,
        selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool
    ): Any? {
        val tools = selection.paymentToolInfo.toolList
        // Matches on cardNumber; with no match the first tool is used, and a null list gives null.
        val defaultTool = tools?.firstOrNull { it.cardNumber == selectedTool.cardNumber } ?: tools?.firstOrNull()

        val isBalancePaymentAllowed = PaymentChecks.isAllowed(options.features, PaymentMethod.CARD_BALANCE, null)
        val isBonusAllowed = PaymentChecks.isAllowed(options.features, PaymentMethod.COMPOUND_WALLET, null)
        // A null count reads as zero, so bonus payment needs at least one additional card; a count
        // of 2 makes this true.
        val hasBonusSubAccounts = (defaultTool?.countAdditionalCards?.toInt() ?: 0) > 0

        val isBonusPaymentEnabled = isBonusAllowed && hasBonusSubAccounts
        // Reads the current pay strategy, which needs state to be an OrderScreenViewModel.
        val strategy = state as OrderScreenViewModel
        val isPaymentAccountSelected = strategy.payStrategyFlow.value is PayStrategy.PayWithPaymentAccount

        return SelectedToolStateFactory.create(
            isBalancePaymentAllowed,
            isBonusPaymentEnabled,
            isPaymentAccountSelected,
            defaultTool
        )
    }
}
