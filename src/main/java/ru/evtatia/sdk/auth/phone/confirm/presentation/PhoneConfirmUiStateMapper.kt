/*
 * Converts the domain PhoneConfirm.State into the UI state, adding the phone, code length and
 * resend time that the caller passes in rather than reading them from the state.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun PhoneConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    phone: String,
    codeLength: Int,
    nextAvailableFrom: OffsetDateTime
): PhoneConfirmUiState {
    // Both branches build UiState.Content, so this function never returns Init.
    return when (this) {
        is PhoneConfirm.State.Content -> {
            PhoneConfirmUiState.Content(
                confirmCode = this.confirmCode,
                phone = phone,
                failure = this.error?.let { resourceMapper.map(it) },
                isProgress = false,
                codeLength = codeLength,
                nextAvailableFrom = nextAvailableFrom
            )
        }
        is PhoneConfirm.State.Progress -> {
            // In Progress, failure takes its null default, so any earlier error text is hidden
            // while isProgress is true.
            PhoneConfirmUiState.Content(
                confirmCode = this.confirmCode,
                phone = phone,
                isProgress = true,
                codeLength = codeLength,
                nextAvailableFrom = nextAvailableFrom
            )
        }
    }
}
