/*
 * Connects an email-code confirmation screen to a state store. Screen callbacks become store
 * actions, and each store state is mapped to a UI state for rendering. Store effects either open
 * local UI or go to the caller. Failures and exceptions become notices that the screen reads from
 * one shared channel. A failure that reports a retry time opens a waiting bottom sheet, and an
 * expiry effect opens a dialog.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

/**
 * type and processId travel with the resend, confirm and forgot actions, codeLength goes with
 * every code change, and expiresAt is only used when confirming.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailConfirmController(
    store: RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>,
    config: RemoteConfig,
    resourceMapper: ResourceMapper,
    type: ProcessType,
    productType: Config.ProductType,
    offersChecked: Boolean,
    processId: String,
    email: String,
    codeLength: Int,
    expiresAt: OffsetDateTime,
    resendAt: OffsetDateTime,
    onBack: () -> Unit,
    effectHandler: (EmailConfirm.Effect) -> Unit
) {
    val context = LocalContext.current
    // A Channel created this way is rendezvous, so each send suspends until the screen takes the
    // notice. It is remembered so the effect and exception observers and the screen all share one
    // instance.
    val noticeChannel = remember { Channel<Notice>() }
    val coroutineScope = rememberCoroutineScope()
    // A null value means the waiting sheet is not shown. Any non-null value both shows the sheet
    // and supplies its contents.
    val waitConfirmationBottomSheetData = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val waitConfirmationBottomSheetState = rememberModalBottomSheetState()
    // The flag is saved across activity recreation, so an open expiry dialog reappears afterwards.
    // The sheet data above is lost on recreation.
    val expireDialog = rememberSaveable { mutableStateOf(false) }

    store.effects.observe { effect: EmailConfirm.Effect ->
        when (effect) {
            is EmailConfirm.Effect.ShowFailure -> {
                // When handleFailure calls back with a retry time, that value is cast to
                // OffsetDateTime and becomes the sheet's estimation.
                handleFailure(noticeChannel,
                    effect.failure,
                    resourceMapper,
                ) { retryAt ->
                    waitConfirmationBottomSheetData.value = WaitConfirmationBottomSheetData(
                        estimation = retryAt as OffsetDateTime,
                    )
                }
            }

            is EmailConfirm.Effect.ShowExpireDialog -> {
                expireDialog.value = true
            }

            else -> {
                // Every other effect is passed to the caller unchanged.
                effectHandler(effect)
            }
        }
    }

    store.exceptions.observe {
        // Any exception from the store shows the same generic error text, whatever the cause.
        noticeChannel.send(
            element = Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // Init is shown until the first state arrives. Every later state is mapped using this call's
    // fixed email and resendAt.
    val stateUi: EmailConfirmUiState by store.states.observeAsState(EmailConfirmUiState.Init) { state ->
        state.mapToUiState(
            resourceMapper = resourceMapper,
            email = email,
            resendAt = resendAt,
        )
    }

    // Confirming sends CheckExpiration with expiresAt rather than a submit action. The code itself
    // reaches the store only through CodeChanged.
    EmailConfirmScreen(
        state = stateUi,
        notices = noticeChannel,
        canChangeEmail = true,
        config = config,
        type = type,
        productType = productType,
        onOtherEmail = {
            store.accept(EmailConfirm.Action.ToEmailEntered)
        },
        onCodeChanged = { code: String ->
            store.accept(EmailConfirm.Action.CodeChanged(code, codeLength))
        },
        onOffersToggle = { isChecked: Boolean ->
            store.accept(EmailConfirm.Action.OffersChecked(isChecked))
        },
        onResend = {
            store.accept(EmailConfirm.Action.Retry(type, processId))
        },
        onConfirm = {
            store.accept(EmailConfirm.Action.CheckExpiration(type, processId, expiresAt))
        },
        onHelp = {
            store.accept(EmailConfirm.Action.ShowHelp)
        },
        onForgot = {
            store.accept(EmailConfirm.Action.Forgot(type, processId))
        },
        onBack = onBack,
    )

    // Choosing the dialog action sends RestartProcess but leaves the flag set. Only onDismiss
    // closes the dialog.
    if (expireDialog.value) {

        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = type,
            onAction = {
                store.accept(EmailConfirm.Action.RestartProcess)
            },
            onDismiss = {
                expireDialog.value = false
            }
        )
    }

    // The value is read into a local so the null check smart-casts it for the sheet call.
    val sheetData = waitConfirmationBottomSheetData.value
    if (sheetData != null) {
        WaitConfirmationBottomSheet(
            data = sheetData,
            state = waitConfirmationBottomSheetState,
            onClose = {
                // hides the sheet, then clears its data
                waitConfirmationBottomSheetState.dismiss(coroutineScope) {
                    waitConfirmationBottomSheetData.value = null
                }
            }
        )
    }

    // Keyed on Unit, this runs once when the controller enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        store.accept(EmailConfirm.Action.SendAnalyticsForScreen(type))
    }
}
