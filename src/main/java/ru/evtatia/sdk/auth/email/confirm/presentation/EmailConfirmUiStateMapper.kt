package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** The e-mail and the resend time come from the screen's arguments; a whole code enables the confirm button. */
internal fun EmailConfirm.State.mapToUiState(resourceMapper: ResourceMapper, email: String, resendAt: OffsetDateTime): EmailConfirmUiState =
    EmailConfirmUiState.Content(
        email = email,
        confirmCode = confirmCode,
        failure = (this as? EmailConfirm.State.Content)?.error?.let(resourceMapper::map).orEmpty(),
        isProgress = this is EmailConfirm.State.Progress,
        isConfirmEnabled = this is EmailConfirm.State.Content && codeLength > 0 && confirmCode.length == codeLength,
        nextAvailableFrom = resendAt
    )
