package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.march.Out

internal class SberPayLaunchLambda(
    private val deps: SberPayDependencies,
    private val scope: Out.Builder<SberPayConfirmationContract.State, SberPayConfirmationContract.Action>,
) : suspend () -> SberPayConfirmationContract.Action {

    /**
     * Each call shows scope.state again and returns the action that deps.showState answers.
     */
    override suspend operator fun invoke(): SberPayConfirmationContract.Action {
        return deps.showState(scope.state)
    }
}
