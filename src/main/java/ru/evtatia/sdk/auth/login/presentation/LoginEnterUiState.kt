/*
 * Screen state for login entry; Content carries the progress flag and the field text.
 */
package ru.evtatia.sdk.auth.login.presentation

internal sealed interface LoginEnterUiState {

    data class Content(
        val isProgress: Boolean,
        val login: String = "",
    ) : LoginEnterUiState
}
