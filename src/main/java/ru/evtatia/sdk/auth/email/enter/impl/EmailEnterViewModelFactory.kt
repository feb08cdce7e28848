/*
 * Builds the email-entry view model as a RuntimeViewModel. Its first lambda starts from an empty
 * Content state and forwards each state to the scope's state consumer. Its second lambda builds
 * EmailEnterBusinessLogic from the scope's state, effect and source channels plus the injected
 * interactor and logger.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.ViewModelDependencies

class EmailEnterViewModelFactory(
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same RuntimeViewModel is returned whatever modelClass asks for, and the generic cast
        // is unchecked.
        return RuntimeViewModel(
            FEATURE_EMAIL_ENTER,
            { diScope ->
                Out(EmailEnter.State.Content()) {
                    // Pushes the builder's current state to the state consumer
                    input { diScope.showState(state) }
                }
            },
            { diScope ->
                EmailEnterBusinessLogic(
                    diScope.showState,
                    diScope.showEffect,
                    diScope.source,
                    interactor,
                    analyticsLogger
                )
            }
        ) as T
    }

    companion object {
        /**
         * Feature name handed to RuntimeViewModel.
         */
        private const val FEATURE_EMAIL_ENTER = "EmailEnter"
    }


}
