/*
 * Shows a confirmation dialog that names an OAuth provider, along with a preview that toggles it.
 * OpenSocialAccountDialog fills a string resource with the provider's display name, which
 * toSocialAccountName looks up in resources. The preview keeps a remembered flag that a button
 * sets and the dialog's hideDialog callback clears.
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
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeTokens
import ru.evtatia.sdk.guiCompose.views.buttons.AppButton
import ru.evtatia.sdk.guiCompose.views.dialogs.AppAlertDialog

/**
 * The caller's callbacks are wired across their names: the positive action runs onDismiss, while
 * dismissing the dialog runs hideDialog. Callers must therefore pass the confirmation step as
 * onDismiss and the visibility reset as hideDialog.
 */
@Composable
internal fun OpenSocialAccountDialog(
    provider: OauthServiceProvider,
    onDismiss: () -> Unit,
    hideDialog: () -> Unit
) {
    AppAlertDialog(
        text = stringResource(
            R.string.auth_social_account_dialog_title,
            provider.toSocialAccountName()
        ),
        positiveButtonText = stringResource(R.string.auth_social_account_dialog_positive_button),
        negativeButtonText = stringResource(R.string.auth_social_account_dialog_negative_button),
        isSecondActionPositive = true,
        onDismiss = hideDialog,
        onPositiveAction = onDismiss
    )
}

/**
 * Maps SBER, VK and ESIA to their localized names. Any other provider value reaches the else
 * branch and gives an empty name, so the formatted dialog text is left without a provider name.
 */
@Composable
private fun OauthServiceProvider.toSocialAccountName(): String = when (this) {
    OauthServiceProvider.SBER -> stringResource(R.string.auth_social_account_sber)
    OauthServiceProvider.VK -> stringResource(R.string.auth_social_account_vk)
    OauthServiceProvider.ESIA -> stringResource(R.string.auth_social_account_esia)
    else -> ""
}

@Composable
private fun OpenSocialAccountDialogPreview() {
    // Starts false, so the dialog appears only after the button is tapped.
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
        // Visibility depends only on showDialog, which hideDialog resets. onDismiss is an empty
        // lambda here, so the positive action changes no preview state.
        if (showDialog) {
            OpenSocialAccountDialog(
                provider = OauthServiceProvider.SBER,
                onDismiss = {},
                hideDialog = { showDialog = false }
            )
        }
    }
}
