package ru.evtatia.sdk.auth.oauth.failure.presentation

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure

/**
 * Funtion provides mapping from state to UiState
 */
fun OauthFailure.State.mapToUiState(): OauthFailureUiState.Content {
    // A new OauthFailure.State needs its own branch here, or this when no longer compiles.
    return when (this) {
        is OauthFailure.State.Content -> OauthFailureUiState.Content
    }
}
