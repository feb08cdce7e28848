/*
 * Builds the confirmation-help view model as a RuntimeViewModel tagged with a feature name. It is
 * given two lambdas: one sets up the state flow starting from the Content state, and the other
 * wires ConfirmationHelpBusinessLogic to the scope's showEffect and source.
 */
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.ViewModelDependencies

class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_NAME = "ConfirmationHelp"
    }

    /**
     * Every call builds a new RuntimeViewModel, whatever modelClass is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = RuntimeViewModel(
            FEATURE_NAME,

            { scope: ViewModelDependencies<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect> ->
                Out(ConfirmationHelp.State.Content) {
                    // Waits for the next action produced from the current state
                    input {
                        // Hands the current state to the scope's showState.
                        scope.showState(state)
                    }
                }
            },

            { scope ->
                ConfirmationHelpBusinessLogic(scope.showEffect, scope.source)
            }
        )

        @Suppress("UNCHECKED_CAST")
        return factory as T
    }
}
