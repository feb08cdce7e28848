/*
 * Shows a confirmation dialog with fixed resource texts telling that a process has expired.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

/** Tells that the process of [processType] has expired; [onAction] starts it again. */
@Composable
fun ExpireDialog(
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    onAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // The positive button first dismisses the dialog and then runs onAction, so the restart begins
    // with the dialog already asked to close; the negative button only dismisses.
    ConfirmationDialog(
        title = stringResource(R.string.auth_expire_dialog_title),
        message = stringResource(R.string.auth_expire_dialog_message),
        positiveButtonTitle = stringResource(R.string.auth_expire_dialog_action),
        onClickPositive = {
            onDismiss()
            onAction()
        },
        onClickDismiss = onDismiss,
        negativeButtonTitle = stringResource(R.string.auth_expire_dialog_cancel)
    )
}
