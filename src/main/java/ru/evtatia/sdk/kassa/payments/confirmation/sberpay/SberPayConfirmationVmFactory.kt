package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature
import ru.evtatia.sdk.march.ViewModelDependencies

internal class SberPayConfirmationVmFactory(
    private val useCase: ConfirmPaymentUseCase,
    private val params: SberPayAssistedParams,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Unchecked cast: callers must ask for the type that c builds.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return c(
            "SberPayConfirmationViewModel",
            { g: ViewModelDependencies -> createFeature(this, g) },
            { g: ViewModelDependencies -> createDependencies(this, g) },
        ) as T
    }

    private companion object {

        fun createFeature(m: SberPayConfirmationVmFactory, g: ViewModelDependencies): Feature {
            // The feature always starts in State.Initial.
            return Feature(
                SberPayConfirmationContract.State.Initial,
                {
                    m.runEffects(g, this)
                }
            )
        }

        /**
         * Both effects are registered on the same a, GraphEffect first.
         */
        fun SberPayConfirmationVmFactory.runEffects(g: ViewModelDependencies, a: Feature.Builder) {
            d(a, GraphEffect(g, a))
            d(a, ParamsEffect(this))
        }

        /**
         * useCase, confirmationData and shopId come from this factory's constructor; the rest come
         * from g.
         */
        fun createDependencies(m: SberPayConfirmationVmFactory, g: ViewModelDependencies) = SberPayDependencies(
            api = g.b(),
            callbacks = g.a(),
            sdkWrapper = g.c(),
            useCase = m.useCase,
            confirmationData = m.params.confirmationData,
            shopId = m.params.shopId
        )
    }
}
