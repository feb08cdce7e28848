/*
 * Builds the select-account view model by giving runtimeViewModel a feature name and two lambdas
 * over shared dependencies. The first seeds an Out with the Content state and a block that pushes
 * that state to showState. The second wires SelectAccountBusinessLogic to the dependencies and to
 * this factory's interactor and analytics logger.
 */
package ru.evtatia.sdk.auth.select.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.runtimeViewModel

internal class SelectAccountViewModelFactory(
    private val interactor: SelectAccountInteractor,
    private val analyticsLogger: SelectAccountAnalyticsLogger
) : ViewModelProvider.Factory {

    companion object {
        /**
         * Feature name passed as the first argument to runtimeViewModel.
         */
        private const val FEATURE_SELECT_ACCOUNT = "SelectAccount"
    }

    /**
     * The result is cast to T without checking modelClass, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        runtimeViewModel(
            FEATURE_SELECT_ACCOUNT,
            { dependencies ->
                Out(SelectAccount.State.Content) {
                    // Immediately publish the initial state
                    input { dependencies.showState(state) }
                }
            },
            { dependencies ->
                SelectAccountBusinessLogic(
                    dependencies.showState,
                    dependencies.showEffect,
                    dependencies.source,
                    interactor,
                    analyticsLogger
                )
            }
        ) as T
}
