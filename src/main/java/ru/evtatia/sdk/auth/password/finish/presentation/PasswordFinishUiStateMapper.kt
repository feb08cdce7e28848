/*
 * Converts the domain PasswordFinish state into the screen's UI state, Content to Content and
 * Login to Login.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import ru.evtatia.sdk.auth.password.finish.PasswordFinish

internal fun PasswordFinish.State.mapToUiState(): PasswordFinishUiState {
    return when (this) {
        is PasswordFinish.State.Content -> PasswordFinishUiState.Content
        is PasswordFinish.State.Login -> PasswordFinishUiState.Login
    }
}
