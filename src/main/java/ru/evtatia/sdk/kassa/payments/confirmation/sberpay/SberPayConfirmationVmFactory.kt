/*
 * Builds the SberPay confirmation view model from a use case and assisted params held by the
 * factory. create returns a RuntimeViewModel named SberPayConfirmationViewModel. Its feature
 * starts in State.Initial and registers GraphEffect and ParamsEffect as inputs. Its dependencies
 * combine the runtime's show callbacks and source with the factory's use case and params. Both
 * builder functions receive the factory itself, so the companion functions can read its fields.
 */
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
        // Both lambdas capture this factory and pass it explicitly to the companion functions that
        // read its useCase and params.
        return RuntimeViewModel<SberPayConfirmationContract.State, SberPayConfirmationContract.Action, SberPayConfirmationContract.Effect>(
            "SberPayConfirmationViewModel",
            { dependencies -> createFeature(this, dependencies) },
            { dependencies -> createDependencies(this, dependencies) },
        ) as T
    }

    private companion object {

        fun createFeature(factory: SberPayConfirmationVmFactory, dependencies: SberPayViewModelDependencies): SberPayOut {
            return Out(
                SberPayConfirmationContract.State.Initial,
                {
                    // Here this is the lambda's Out.Builder receiver, so runEffects registers its
                    // inputs on the builder that Out supplies for this feature.
                    factory.runEffects(dependencies, this)
                }
            )
        }

        /**
         * Both inputs are registered on the same builder, GraphEffect first.
         */
        fun SberPayConfirmationVmFactory.runEffects(dependencies: SberPayViewModelDependencies, builder: Out.Builder<SberPayConfirmationContract.State, SberPayConfirmationContract.Action>) {
            builder.input(GraphEffect(dependencies, builder))
            builder.input(ParamsEffect(this))
        }

        /**
         * useCase, confirmationData and shopId come from this factory's constructor; the rest come
         * from dependencies.
         */
        fun createDependencies(factory: SberPayConfirmationVmFactory, dependencies: SberPayViewModelDependencies) = SberPayDependencies(
            showState = dependencies.showState,
            showEffect = dependencies.showEffect,
            source = dependencies.source,
            useCase = factory.useCase,
            confirmationData = factory.params.confirmationData,
            shopId = factory.params.shopId
        )
    }
}
