/*
 * Describes the password entry screen's UI: a progress flag, the typed password and an optional
 * failure.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import ru.evtatia.sdk.auth.model.FeatureFailure

sealed interface PasswordEnterUiState {
    data class Content(
        val isProgress: Boolean,
        val password: String = "",
        val error: FeatureFailure? = null
    ) : PasswordEnterUiState
}
