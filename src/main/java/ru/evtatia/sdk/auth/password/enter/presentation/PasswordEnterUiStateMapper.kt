/*
 * Maps domain password-entry state to the single UI content state, turning Progress into a flag.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import ru.evtatia.sdk.auth.password.enter.PasswordEnter

fun PasswordEnter.State.mapToUiState(): PasswordEnterUiState.Content {
    // Progress passes no error, so the error falls back to null while loading.
    return when (this) {
        is PasswordEnter.State.Content -> PasswordEnterUiState.Content(isProgress = false, password, error)
        is PasswordEnter.State.Progress -> PasswordEnterUiState.Content(isProgress = true, password)
    }
}
