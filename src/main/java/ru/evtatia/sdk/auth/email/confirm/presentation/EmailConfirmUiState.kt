package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime

/** What the e-mail code screen shows; an empty failure shows no error. */
internal sealed interface EmailConfirmUiState {
    data object Init : EmailConfirmUiState

    data class Content(
        val email: String,
        val confirmCode: String,
        val failure: String,
        val isProgress: Boolean,
        val isConfirmEnabled: Boolean,
        val nextAvailableFrom: OffsetDateTime
    ) : EmailConfirmUiState
}
