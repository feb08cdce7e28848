/*
 * Shows a confirmation dialog for unbinding a social account, titled with a provider name the
 * caller supplies, along with a preview that toggles it through a remembered flag.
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
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.provideColor
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeTokens
import ru.evtatia.sdk.guiCompose.views.buttons.AppButton
import ru.evtatia.sdk.guiCompose.views.dialogs.AppAlertDialog

/**
 * The title is providerName used as given, and the first action is flagged positive. The positive
 * action runs onDismiss and dismissing runs hideDialog, so callers pass the unbind step as
 * onDismiss and the visibility reset as hideDialog.
 */
@Composable
internal fun UnbindSocialAccountDialog(
    providerName: String,
    onDismiss: () -> Unit,
    hideDialog: () -> Unit
) {
    AppAlertDialog(
        title = providerName,
        text = stringResource(R.string.auth_unbind_social_account_dialog_message),
        positiveButtonText = stringResource(R.string.auth_unbind_social_account_dialog_action_positive),
        negativeButtonText = stringResource(R.string.auth_unbind_social_account_dialog_action_negative),
        isFirstActionPositive = true,
        onDismiss = hideDialog,
        onPositiveAction = onDismiss
    )
}

@Composable
private fun UnbindSocialAccountDialogPreview() {
    // Starts false; the button below sets it to true and hideDialog sets it back to false.
    var showDialog by remember { mutableStateOf(false) }
    YooTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeTokens.provideColor()),
                contentAlignment = Alignment.Center
            ) {
                AppButton(
                    title = "Показать диалог",
                    onClick = { showDialog = true }
                )
            }
        }
        // The fixed providerName fills only the title in this preview. onDismiss is empty here, so
        // hideDialog is the only callback that changes preview state.
        if (showDialog) {
            UnbindSocialAccountDialog(
                providerName = "title",
                onDismiss = {},
                hideDialog = { showDialog = false }
            )
        }
    }
}
