/*
 * Two UI states: Init carries nothing, while Content holds the title, description and
 * action-visibility flag.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

sealed interface ConfirmationHelpUiState {

    data object Init : ConfirmationHelpUiState

    data class Content(
        val title: String,
        val description: String,
        val isActionVisible: Boolean,
    ) : ConfirmationHelpUiState
}
