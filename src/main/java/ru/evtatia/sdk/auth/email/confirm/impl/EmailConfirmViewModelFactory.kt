/*
 * Builds the email-confirmation view model for Android's ViewModelProvider. create hands a feature
 * name and two builder functions to createViewModel, and each builder receives
 * ViewModelDependencies. The store starts in an Invalid state and sends action values to
 * showState. The business logic gets showState, showEffect and source along with the injected
 * interactor and analytics logger.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.ViewModelDependencies
import ru.evtatia.sdk.march.createViewModel
import ru.evtatia.sdk.march.input

internal class EmailConfirmViewModelFactory(
    private val interactor: BaseEmailConfirmInteractor,
    private val analyticsLogger: EmailConfirmAnalyticsLogger
) : ViewModelProvider.Factory {

    /**
     * The result of createViewModel is cast to T without checking modelClass, so callers must
     * request the type it actually produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return createViewModel(
            FEATURE_EMAIL_CONFIRM,
            ::createStore,
            ::createBusinessLogic
        ) as T
    }

    private fun createStore(dependencies: ViewModelDependencies): RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action> {
        val state = EmailConfirm.State.Invalid(
            email = true
        )
        return Store(state) { action ->
            // Publishes the initial state as the first input
            action.input {
                dependencies.showState.invoke(action.value)
            }
        }
    }

    private fun createBusinessLogic(dependencies: ViewModelDependencies): EmailConfirmBusinessLogic {
        return EmailConfirmBusinessLogic(
            dependencies.showState,
            dependencies.showEffect,
            dependencies.source,
            interactor,
            analyticsLogger
        )
    }

    companion object {

        /**
         * This is the feature key passed as the first argument to createViewModel.
         */
        private const val FEATURE_EMAIL_CONFIRM = "EmailConfirm"
    }
}
