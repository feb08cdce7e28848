/*
 * Models what the success screen can show: a loading state, loaded application info, or one of two
 * errors, each carrying a failure string.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.model.ApplicationInfo

sealed interface AuthFinishingSuccessUiState {

    data object Progress : AuthFinishingSuccessUiState

    data class Content(val applicationInfo: ApplicationInfo) : AuthFinishingSuccessUiState

    sealed interface Error : AuthFinishingSuccessUiState {
        val failure: String
        /**
         * Only this error also keeps the access token next to its message.
         */
        data class ErrorAccount(val accessToken: String, override val failure: String) : Error
        data class ErrorAcquire(override val failure: String) : Error
    }
}
