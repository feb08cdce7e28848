package ru.evtatia.sdk.auth.select.presentation

/** What the account choice shows: its list of accounts. */
sealed class SelectAccountUiState {
    data object Content : SelectAccountUiState()
}
