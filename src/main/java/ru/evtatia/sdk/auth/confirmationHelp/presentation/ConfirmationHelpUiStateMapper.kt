/*
 * Turns a ConfirmationHelp.State into UI state, taking the texts and flag from the arguments
 * rather than from the state.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp

internal fun ConfirmationHelp.State.mapToUiState(
    title: String,
    description: String,
    isActionVisible: Boolean
): ConfirmationHelpUiState {
    // Only Content is matched, so this mapping never yields Init.
    return when (this) {
        is ConfirmationHelp.State.Content -> ConfirmationHelpUiState.Content(
            title = title,
            description = description,
            isActionVisible = isActionVisible,
        )

    }
}
