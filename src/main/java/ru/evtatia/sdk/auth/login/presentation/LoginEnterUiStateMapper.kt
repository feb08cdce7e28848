/*
 * Converts domain login state to screen state: Content and Progress both keep their value and
 * differ only in isProgress, false or true.
 */
package ru.evtatia.sdk.auth.login.presentation

import ru.evtatia.sdk.auth.login.LoginEnter

internal fun LoginEnter.State.mapToUiState(): LoginEnterUiState.Content {
    // The when has no else branch, so any further State subtype must be handled here before this
    // compiles.
    return when (this) {
        is LoginEnter.State.Content -> LoginEnterUiState.Content(
            isProgress = false,
            login = value
        )
        is LoginEnter.State.Progress -> LoginEnterUiState.Content(
            isProgress = true,
            login = value
        )
    }
}
