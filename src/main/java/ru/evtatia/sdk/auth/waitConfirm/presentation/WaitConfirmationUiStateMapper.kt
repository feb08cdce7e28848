/*
 * Converts the domain wait-confirmation state into UI content, carrying its estimation across
 * unchanged.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

fun WaitConfirmation.State.mapToUiState(): WaitConfirmationUiState.Content = when (this) {
    is WaitConfirmation.State.Content -> WaitConfirmationUiState.Content(estimation)
}
