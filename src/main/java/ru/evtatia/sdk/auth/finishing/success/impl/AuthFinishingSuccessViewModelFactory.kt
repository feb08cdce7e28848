/*
 * Builds a RuntimeViewModel from an initial Progress state and a lambda that creates
 * AuthFinishingSuccessBusinessLogic with the injected interactor and analytics logger.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

internal class AuthFinishingSuccessViewModelFactory(
    private val interactor: AuthFinishingSuccessInteractor,
    private val analyticsLogger: AuthFinishingAnalyticsLogger
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = RuntimeViewModel(
            FEATURE,
            {
                // Starts in the progress state and shows it to the view
                Out(AuthFinishingSuccess.State.Progress) {
                    input { showState(state) }
                }
            },
            {
                // showState, showEffect and source come from the lambda's receiver scope, while
                // the interactor and logger are the factory's constructor arguments.
                AuthFinishingSuccessBusinessLogic(
                    showState,
                    showEffect,
                    source,
                    interactor,
                    analyticsLogger
                )
            }
        )
        // modelClass is never checked, so a caller asking for any other ViewModel type only fails
        // once it uses the result.
        return viewModel as T
    }

    companion object {
        private const val FEATURE = "AuthFinishingSuccess"
    }
}
