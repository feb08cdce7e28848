package ru.evtatia.sdk.auth.oauth.failure.presentation

/** Ui state of the oauth failure screen. */
sealed class OauthFailureUiState {
    data object Content : OauthFailureUiState()
}
