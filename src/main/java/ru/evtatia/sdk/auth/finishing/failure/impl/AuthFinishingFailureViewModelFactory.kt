/*
 * Builds the view model for the screen shown when authorization finishing fails. RuntimeViewModel
 * gets a feature key, an initializer that starts in Content with the showSupportButton flag and
 * passes the current state to showState on input, and a factory for
 * AuthFinishingFailureBusinessLogic fed with the effect sink and source.
 */
package ru.evtatia.sdk.auth.finishing.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.ViewModelDependencies

internal class AuthFinishingFailureViewModelFactory(
    private val showSupportButton: Boolean
) : ViewModelProvider.Factory {

    /**
     * Unchecked because the same view model is returned whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel(
            FEATURE_AUTH_FINISH_FAILURE,
            { dependencies: ViewModelDependencies<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect> ->
                Out(AuthFinishingFailure.State.Content(showSupportButton)) {
                    input {
                        dependencies.showState(state)
                    }
                }
            },
            { dependencies ->
                AuthFinishingFailureBusinessLogic(dependencies.showEffect, dependencies.source)
            }
        ) as T
    }

    companion object {
        private const val FEATURE_AUTH_FINISH_FAILURE = "AuthFinishingFailure"
    }
}
