/*
 * Asks the user to confirm a password change by passing four localized strings and the caller's
 * two callbacks into the shared ConfirmationDialog. The dialog keeps no visibility state of its
 * own. The caller decides when to compose it and hides it by no longer composing it. The preview
 * shows this with a button that sets a remembered flag.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.auth.acceptTerms.presentation.ThemeColorProvider
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

/**
 * This function is stateless. Each recomposition reads the title, message and button labels from
 * resources again, so they follow the current locale and configuration.
 */
@Composable
public fun ChangePasswordConfirmDialog(
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit
) {
    // The decline callback is passed as onClickDismiss, so one handler gets whatever
    // ConfirmationDialog reports as dismissal.
    ConfirmationDialog(
        title = stringResource(
            id = R.string.auth_change_password_confirmation_dialog_title
        ),
        message = stringResource(
            id = R.string.auth_change_password_confirmation_dialog_text
        ),
        positiveButtonTitle = stringResource(
            id = R.string.auth_change_password_confirmation_dialog_accept
        ),
        negativeButtonTitle = stringResource(
            id = R.string.auth_change_password_confirmation_dialog_decline
        ),
        onClickPositive = onAcceptClick,
        onClickDismiss = onDeclineClick,
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun ChangePasswordConfirmDialogPreview() {
    // The flag starts false, so the preview first shows only the button. remember keeps the flag
    // across recompositions.
    val isDialogVisible = remember { mutableStateOf(value = false) }
    YooTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeColorProvider.backgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                PrimaryButton(
                    text = "Показать диалог",
                    onClick = { isDialogVisible.value = true }
                )
            }
        }
        // The dialog is composed only while the flag is true. Accepting leaves the flag true, so
        // in this preview only decline closes the dialog.
        if (isDialogVisible.value) {
            ChangePasswordConfirmDialog(
                onAcceptClick = {},
                onDeclineClick = { isDialogVisible.value = false }
            )
        }
    }
}
