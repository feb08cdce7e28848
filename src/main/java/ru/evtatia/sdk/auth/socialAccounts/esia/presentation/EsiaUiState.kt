package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

/** Ui state of the state services binding screen. */
sealed class EsiaUiState {
    data object Empty : EsiaUiState()

    data object Waiting : EsiaUiState()
}
