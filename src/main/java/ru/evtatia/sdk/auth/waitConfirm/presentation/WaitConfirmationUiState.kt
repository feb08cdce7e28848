/*
 * Single-variant UI state holding the estimated time that the countdown targets.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

sealed interface WaitConfirmationUiState {
    data class Content(val estimation: OffsetDateTime) : WaitConfirmationUiState
}
