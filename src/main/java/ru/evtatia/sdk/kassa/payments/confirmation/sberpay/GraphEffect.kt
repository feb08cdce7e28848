package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.march.Out

/** Shows the state of [scope] and answers the view's next action. */
internal class GraphEffect(
    private val dependencies: SberPayViewModelDependencies,
    private val scope: Out.Builder<SberPayConfirmationContract.State, SberPayConfirmationContract.Action>
) : suspend () -> SberPayConfirmationContract.Action {

    override suspend fun invoke(): SberPayConfirmationContract.Action = dependencies.showState(scope.state)
}
