package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.AppThemeValues
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationAlertDialog

/**
 * Confirmation for changing the email. The caller decides when to show it, and each button only
 * invokes the matching callback.
 */
@Composable
fun ChangeEmailConfirmDialog(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    ConfirmationAlertDialog(
        title = stringResource(id = R.string.auth_change_email_confirmation_dialog_title),
        content = stringResource(id = R.string.auth_change_email_confirmation_dialog_text),
        acceptString = stringResource(id = R.string.auth_change_email_confirmation_dialog_accept),
        declineString = stringResource(id = R.string.auth_change_email_confirmation_dialog_decline),
        onAccept = onAccept,
        onDecline = onDecline,
    )
}

@PreviewLightDark
@Composable
private fun ChangeEmailConfirmDialogPreview() {
    // Preview-only flag. It starts false, so the dialog appears only after the button is tapped.
    var isShowDialog by remember { mutableStateOf(false) }

    YooTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppThemeValues.colors.background),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    onClick = { isShowDialog = true },
                    title = "Показать диалог"
                )
            }
        }

        // Placed inside AppTheme after the Scaffold, so the dialog uses the same theme.
        if (isShowDialog) {
            // Accept does nothing in the preview, so only decline hides the dialog again.
            ChangeEmailConfirmDialog(
                onAccept = {},
                onDecline = { isShowDialog = false }
            )
        }
    }
}
