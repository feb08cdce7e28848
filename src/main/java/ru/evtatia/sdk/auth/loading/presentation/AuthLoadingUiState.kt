package ru.evtatia.sdk.auth.loading.presentation

import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.model.SberIdFailure
import ru.evtatia.sdk.auth.utils.ResourceMapper

sealed interface AuthLoadingUiState {
    data object Progress : AuthLoadingUiState

    /** [failure] is the text of the failure; a social ID's failure offers its own action. */
    data class Error(val failure: String, val isSocialAccountFailure: Boolean) : AuthLoadingUiState
}

internal fun mapToUiState(state: AuthLoading.State, mapper: ResourceMapper): AuthLoadingUiState = when (state) {
    AuthLoading.State.Progress -> AuthLoadingUiState.Progress
    is AuthLoading.State.Error -> AuthLoadingUiState.Error(mapper.map(state.failure), state.failure is SberIdFailure)
}
