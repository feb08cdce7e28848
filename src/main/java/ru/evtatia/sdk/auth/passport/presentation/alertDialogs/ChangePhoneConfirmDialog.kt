/*
 * Asks the user to confirm a phone number change. It fills the shared ConfirmationDialog with four
 * phone-specific string resources and forwards the caller's accept and decline callbacks. Whether
 * the dialog is shown depends only on whether the caller composes it. The preview below shows this
 * with a remembered boolean that a button sets and the decline callback clears.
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
 * No state is held here. Both callbacks go straight to ConfirmationDialog, so their effects, such
 * as navigation or closing, belong to the caller.
 */
@Composable
public fun ChangePhoneConfirmDialog(
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit
) {
    // onDeclineClick becomes onClickDismiss rather than a separate negative-button handler, so
    // decline and dismissal share one path.
    ConfirmationDialog(
        title = stringResource(
            id = R.string.auth_change_phone_confirmation_dialog_title
        ),
        message = stringResource(
            id = R.string.auth_change_phone_confirmation_dialog_text
        ),
        positiveButtonTitle = stringResource(
            id = R.string.auth_change_phone_confirmation_dialog_accept
        ),
        negativeButtonTitle = stringResource(
            id = R.string.auth_change_phone_confirmation_dialog_decline
        ),
        onClickPositive = onAcceptClick,
        onClickDismiss = onDeclineClick,
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun ChangePhoneConfirmDialogPreview() {
    // The flag is remembered so it survives recomposition. It starts false, so the dialog stays
    // hidden until the button is pressed.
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
        // The dialog is drawn after the Scaffold content, so it sits above the button. Its accept
        // callback is empty, so accepting does not reset the flag.
        if (isDialogVisible.value) {
            ChangePhoneConfirmDialog(
                onAcceptClick = {},
                onDeclineClick = { isDialogVisible.value = false }
            )
        }
    }
}
