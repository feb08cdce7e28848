/*
 * Connects the Sber ID store to Compose. Store effects can open a consent dialog, launch SBOL
 * using extras from the hosting activity's intent, or finish; any other effect is passed to the
 * caller. Store exceptions become an error notice on a channel that the screen also receives, and
 * each state is mapped to the UI state the screen renders. Confirming the dialog or tapping login
 * sends Open, while dismissing or cancelling sends Cancel.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.guiCompose.views.dialogs.AccessDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun SberIdController(
    store: RuntimeViewModel<SberId.Action, SberId.State, SberId.Effect>,
    title: String,
    onEffect: (SberId.Effect) -> Unit,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so one channel survives recomposition, and notices from effects, exceptions and
    // openSbol all reach the receiver handed to the screen.
    val noticeChannel = remember { Channel<Notice>() }
    val activity = context.findActivity()
    // This is null when the context has no activity, in which case the Open effect below falls
    // through to Cancel.
    val intent = activity?.intent
    // Saveable, so a shown dialog stays visible after the activity is recreated.
    val showDialog = rememberSaveable { mutableStateOf(false) }

    store.effects.observe {
        when (it) {
            is SberId.Effect.OpenSberDialog -> {
                showDialog.value = true
            }

            is SberId.Effect.Open -> {
                val sberReturnUrl = intent?.getStringExtra("ru.evtatia.sdk.auth.sberReturnUrl")
                val sberOauthCodeParameters = intent?.getParcelableExtra<SberOauthCodeParameters>(
                    "ru.evtatia.sdk.auth.sberOauthCodeParameters"
                )
                // Both extras must be present; if either is missing, the store gets Cancel instead
                // of opening SBOL.
                if (sberReturnUrl != null && sberOauthCodeParameters != null) {
                    context.openSbol(sberOauthCodeParameters, sberReturnUrl, noticeChannel)
                } else {
                    store.accept(SberId.Action.Cancel)
                }
            }

            is SberId.Effect.Finish -> {
                onFinish.invoke()
            }

            else -> onEffect(it)
        }
    }

    store.exceptions.observe {
        // Every exception shows the same generic error text, whatever its cause.
        noticeChannel.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // Empty is rendered until the first state arrives; each later state goes through mapToUiState.
    val state by store.states.observeAsState(SberIdUiState.Empty) { it.mapToUiState() }

    SberIdScreen(
        uiState = state,
        channel = noticeChannel,
        onCloseClick = onFinish,
        onLoginClick = { store.accept(SberId.Action.Open) },
    )

    // Each callback clears the flag before dispatching, so the dialog closes whichever choice is
    // made; dismiss and cancel both send Cancel.
    if (showDialog.value) {
        ShowAccessDialog(
            title = title,
            onConfirm = {
                showDialog.value = false
                store.accept(SberId.Action.Open)
            },
            onDismiss = {
                showDialog.value = false
                store.accept(SberId.Action.Cancel)
            },
            onCancel = {
                showDialog.value = false
                store.accept(SberId.Action.Cancel)
            }
        )
    }
}

/**
 * Resolves the message and button texts from resources, so callers only supply the title and
 * callbacks.
 */
@Composable
private fun ShowAccessDialog(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit
) {
    val message = stringResource(id = R.string.auth_allow_access_dialog_message)
    val confirmText = stringResource(id = R.string.auth_loading_social_account_dialog_ok)
    val dismissText = stringResource(id = R.string.auth_loading_social_account_dialog_cancel)

    AccessDialog(
        title = title,
        message = message,
        confirmButtonText = confirmText,
        dismissButtonText = dismissText,
        cancelable = true,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        onCancel = onCancel
    )
}
