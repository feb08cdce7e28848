package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.ViewModelDependencies

internal class SberPayConfirmationVmFactory(
    internal val useCase: ConfirmPaymentUseCase,
    internal val params: SberPayAssistedParams,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Unchecked cast: callers must ask for the type that RuntimeViewModel builds.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel<SberPayConfirmationContract.State, SberPayConfirmationContract.Action, SberPayConfirmationContract.Effect>(
            "SberPayConfirmationViewModel",
            { g -> createFeature(this, g) },
            { g -> createDependencies(this, g) },
        ) as T
    }

    private companion object {

        fun createFeature(m: SberPayConfirmationVmFactory, g: SberPayViewModelDependencies): SberPayOut {
            // The feature always starts in State.Initial.
            return Out(
                SberPayConfirmationContract.State.Initial,
                {
                    m.runEffects(g, this)
                }
            )
        }

        /**
         * Both inputs are registered on the same a, GraphEffect first.
         */
        fun SberPayConfirmationVmFactory.runEffects(g: SberPayViewModelDependencies, a: Out.Builder<SberPayConfirmationContract.State, SberPayConfirmationContract.Action>) {
            a.input(GraphEffect(g, a))
            a.input(ParamsEffect(this))
        }

        /**
         * useCase, confirmationData and shopId come from this factory's constructor; the rest come
         * from g.
         */
        fun createDependencies(m: SberPayConfirmationVmFactory, g: SberPayViewModelDependencies) = SberPayDependencies(
            showState = g.showState,
            showEffect = g.showEffect,
            source = g.source,
            useCase = m.useCase,
            confirmationData = m.params.confirmationData,
            shopId = m.params.shopId
        )
    }
}
