/*
 * Defines the screen's two states: Init, which draws no body, and Content, which carries the
 * failure text and the support-button flag.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

internal sealed interface AuthFinishingFailureUiState {

    data object Init: AuthFinishingFailureUiState

    data class Content(
        val showSupportButton: Boolean = false,
        val failure: String,
    ): AuthFinishingFailureUiState
}
