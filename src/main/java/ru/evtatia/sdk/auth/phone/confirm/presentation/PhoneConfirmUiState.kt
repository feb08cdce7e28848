/*
 * Screen state for phone confirmation: Init carries no data, while Content holds the entered code,
 * resend time, progress flag and an optional failure text.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime

internal sealed interface PhoneConfirmUiState {
    data object Init : PhoneConfirmUiState
    data class Content(
        val confirmCode: String,
        val phone: String?,
        val codeLength: Int,
        val nextAvailableFrom: OffsetDateTime,
        val isProgress: Boolean,
        val failure: String? = null
    ) : PhoneConfirmUiState
}
