/*
 * Connects the auth-finishing success screen to its RuntimeViewModel. View model effects are
 * forwarded to onEffect, and exceptions become generic error notices sent through a channel the
 * screen reads. States are mapped into a UI state for rendering. Declining opens a confirmation
 * dialog, and either dialog button sends LoadAcquire and hides the dialog. On first composition
 * one load action is chosen from accountId and applicationInfo.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

/**
 * Controller for [AuthFinishingSuccess].
 *
 * @param viewModel observable view model
 * @param mapper resource mapper
 * @param type process type
 * @param acquireId id for available accounts load
 * @param accountId current account id
 * @param applicationInfo current application
 * @param socialResult result of social account binding
 * @param onEffect called on view model effect
 * @param onDismiss called on dialog dismiss
 * @param onBack called on back click
 */
@Suppress("LongParameterList")
@Composable
fun AuthFinishingSuccessController(
    viewModel: RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>,
    mapper: ResourceMapper,
    type: ProcessType,
    acquireId: String,
    accountId: String,
    applicationInfo: ApplicationInfo?,
    socialResult: BindSocialAccountResult?,
    onEffect: (AuthFinishingSuccess.Effect) -> Unit,
    onDismiss: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the dialog's visibility in saved instance state, so an open dialog
    // reappears after activity recreation.
    val isDialogVisible = rememberSaveable { mutableStateOf(false) }
    // A capacity-less Channel is a rendezvous channel, so each send suspends until the screen
    // receives that notice; remember keeps one instance across recompositions.
    val noticeChannel = remember { Channel<Notice>() }

    viewModel.effects.observe { onEffect(it) }
    // Every exception produces the same generic error text; the exception itself is not shown to
    // the user.
    viewModel.exceptions.observe {
        noticeChannel.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // The screen renders Progress until the first view model state has been mapped through
    // mapToUiState.
    val state: AuthFinishingSuccessUiState = viewModel.states.observeAsState(
        initial = AuthFinishingSuccessUiState.Progress,
        mapper = { it.mapToUiState(mapper) }
    ).value

    // Declining only opens the dialog; no action reaches the view model until a dialog button is
    // pressed.
    val onNeedDialog = remember(isDialogVisible) { { isDialogVisible.value = true } }
    // This lambda serves both the allow click and the retry after an acquire error; resetting the
    // flag when no dialog is open changes nothing.
    val onLoadAcquire = remember(viewModel, type, acquireId, isDialogVisible) {
        {
            viewModel.accept(AuthFinishingSuccess.Action.LoadAcquire(type, acquireId))
            isDialogVisible.value = false
        }
    }
    // Retrying an account error resends the same action that the initial load uses when accountId
    // is not blank.
    val onLoadAccount = remember(viewModel, type, accountId, socialResult) {
        {
            viewModel.accept(AuthFinishingSuccess.Action.LoadAccount(type, accountId, socialResult))
        }
    }

    AuthFinishingSuccessScreen(
        state = state,
        notices = noticeChannel,
        onDecline = onNeedDialog,
        onAllow = onLoadAcquire,
        onAccountError = onLoadAccount,
        onAcquireError = onLoadAcquire,
        onClose = onBack
    )

    // The dialog strings are resolved only while the dialog is visible.
    if (isDialogVisible.value) {
        val title = stringResource(R.string.auth_allow_access_dialog_title)
        val message = stringResource(R.string.auth_allow_access_dialog_message)
        val negativeButtonTitle = stringResource(R.string.auth_allow_access_dialog_negative_action)
        val positiveButtonTitle = stringResource(R.string.auth_allow_access_dialog_positive_action)
        val onDismissClick = remember(viewModel, type, acquireId, isDialogVisible) {
            {
                viewModel.accept(AuthFinishingSuccess.Action.LoadAcquire(type, acquireId))
                isDialogVisible.value = false
            }
        }
        // This does the same as onDismissClick, so the negative and positive buttons both load the
        // acquire and close the dialog.
        val onCancelClick = remember(viewModel, type, acquireId, isDialogVisible) {
            {
                viewModel.accept(AuthFinishingSuccess.Action.LoadAcquire(type, acquireId))
                isDialogVisible.value = false
            }
        }
        ConfirmationDialog(
            title = title,
            message = message,
            negativeButtonTitle = negativeButtonTitle,
            positiveButtonTitle = positiveButtonTitle,
            onClickDismiss = onDismiss,
            onClickNegative = onDismissClick,
            onClickPositive = onCancelClick,
        )
    }

    // The constant null key runs this block once per entry into composition; later changes to the
    // parameters do not restart it. For example, accountId " " with a non-null applicationInfo is
    // blank, so LoadAppInfo is sent.
    LaunchedEffect(null) {
        if (accountId.isBlank()) {
            val action = if (applicationInfo != null) {
                AuthFinishingSuccess.Action.LoadAppInfo(applicationInfo)
            } else {
                AuthFinishingSuccess.Action.LoadAcquire(type, acquireId)
            }
            viewModel.accept(action)
        } else {
            viewModel.accept(AuthFinishingSuccess.Action.LoadAccount(type, accountId, socialResult))
        }
    }
}
