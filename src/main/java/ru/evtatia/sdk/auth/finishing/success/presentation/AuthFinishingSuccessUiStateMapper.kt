/*
 * Converts the domain AuthFinishingSuccess.State into the screen's UI state, one branch per
 * variant, and turns each error's failure into a string through ResourceMapper.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper

fun AuthFinishingSuccess.State.mapToUiState(resourceMapper: ResourceMapper): AuthFinishingSuccessUiState {
    // Application info and the access token pass through unchanged, and Progress maps to the UI
    // Progress object; only the failure fields go through resourceMapper.map.
    return when (this) {
        is AuthFinishingSuccess.State.Content -> AuthFinishingSuccessUiState.Content(
            applicationInfo = applicationInfo
        )

        is AuthFinishingSuccess.State.Progress -> AuthFinishingSuccessUiState.Progress

        is AuthFinishingSuccess.State.ErrorAccount -> AuthFinishingSuccessUiState.Error.ErrorAccount(
            accessToken = accessToken,
            failure = resourceMapper.map(failure)
        )

        is AuthFinishingSuccess.State.ErrorAcquire -> AuthFinishingSuccessUiState.Error.ErrorAcquire(
            failure = resourceMapper.map(failure)
        )
    }
}
