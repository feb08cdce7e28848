/*
 * Shows a confirmation dialog asking the user to confirm an email change, with localized title,
 * text and accept and decline buttons. The dialog keeps no visibility state of its own. The caller
 * decides when to compose it and must stop composing it from onAccept or onDecline to hide it. A
 * light and dark preview shows this with a remembered flag that a button toggles.
 */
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
import ru.evtatia.sdk.auth.acceptTerms.presentation.ThemeColorProvider
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

/**
 * onAccept is wired to the positive button and onDecline to onClickDismiss, so any dismissal that
 * ConfirmationDialog reports also calls onDecline.
 */
@Composable
fun ChangeEmailConfirmDialog(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    ConfirmationDialog(
        title = stringResource(id = R.string.auth_change_email_confirmation_dialog_title),
        message = stringResource(id = R.string.auth_change_email_confirmation_dialog_text),
        positiveButtonTitle = stringResource(id = R.string.auth_change_email_confirmation_dialog_accept),
        negativeButtonTitle = stringResource(id = R.string.auth_change_email_confirmation_dialog_decline),
        onClickPositive = onAccept,
        onClickDismiss = onDecline,
    )
}

@PreviewLightDark
@Composable
private fun ChangeEmailConfirmDialogPreview() {
    // The flag starts false, so the preview opens with only the button shown.
    var isShowDialog by remember { mutableStateOf(false) }

    YooTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeColorProvider.backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    onClick = { isShowDialog = true },
                    text = "Показать диалог"
                )
            }
        }

        // The dialog sits outside the Scaffold but inside YooTheme, so it still uses the theme.
        // onAccept is empty here, so accepting leaves the dialog shown.
        if (isShowDialog) {
            ChangeEmailConfirmDialog(
                onAccept = {},
                onDecline = { isShowDialog = false }
            )
        }
    }
}
