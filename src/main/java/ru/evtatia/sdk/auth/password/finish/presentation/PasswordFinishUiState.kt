package ru.evtatia.sdk.auth.password.finish.presentation

/**
 * Ui state of the password finish screen.
 */
internal sealed class PasswordFinishUiState {
    data object Content : PasswordFinishUiState()

    data object Login : PasswordFinishUiState()
}
