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
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.e
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailConfirmController(
    store: RuntimeViewModel<EmailConfirm.Action, EmailConfirm.State, EmailConfirm.Effect>,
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
    // remember keeps one channel across recompositions. The default Channel is rendezvous, so each
    // send suspends until the screen receives the notice.
    val noticeChannel = remember { Channel<Notice>() }
    val coroutineScope = rememberCoroutineScope()
    val waitConfirmationBottomSheetData = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val waitConfirmationBottomSheetState = rememberModalBottomSheetState()
    // rememberSaveable keeps the dialog flag across configuration changes. The sheet data above
    // uses plain remember and is lost when the activity is recreated.
    val expireDialog = rememberSaveable { mutableStateOf(false) }

    a(store.effects) { effect: EmailConfirm.Effect ->
        when (effect) {
            is EmailConfirm.Effect.ShowFailure -> {
                // The retryAt callback sets the sheet data, and any non-null value shows the
                // wait-confirmation sheet below.
                noticeChannel.handleFailure(
                    effect.failure,
                    resourceMapper,
                ) { retryAt ->
                    waitConfirmationBottomSheetData.value = WaitConfirmationBottomSheetData(
                        retryAt = retryAt,
                    )
                }
            }

            is EmailConfirm.Effect.ShowExpireDialog -> {
                expireDialog.value = true
            }

            else -> {
                // Any effect not handled here goes to the caller's handler unchanged.
                effectHandler(effect)
            }
        }
    }

    a(store.exceptions) {
        noticeChannel.send(
            element = Notice.a.b(context.getString(R.string.auth_default_error))
        )
    }

    // The UI state takes email and resendAt from this composable's parameters, not from the store
    // state.
    val stateUi: EmailConfirmUiState by b(store.states, EmailConfirmUiState.Init) { state ->
        state.mapToUiState(
            resourceMapper = resourceMapper,
            email = email,
            resendAt = resendAt,
        )
    }

    EmailConfirmScreen(
        screenState = stateUi,
        noticeChannel = noticeChannel,
        offersChecked = offersChecked,
        remoteConfig = config,
        type = type,
        productType = productType,
        changeEmail = {
            store.accept(EmailConfirm.Action.ToEmailEntered)
        },
        changeCode = { code: String ->
            store.accept(EmailConfirm.Action.CodeChanged(code, codeLength))
        },
        changeOffers = { isChecked: Boolean ->
            store.accept(EmailConfirm.Action.OffersChecked(isChecked))
        },
        retry = {
            store.accept(EmailConfirm.Action.Retry(type, processId))
        },
        checkExpiration = {
            store.accept(EmailConfirm.Action.CheckExpiration(type, processId, expiresAt))
        },
        openHelp = {
            store.accept(EmailConfirm.Action.ShowHelp)
        },
        forgot = {
            store.accept(EmailConfirm.Action.Forgot(type, processId))
        },
        onBack = onBack,
    )

    // Only onDismiss clears the flag. onExpire restarts the process but leaves the dialog shown
    // until dismissed.
    if (expireDialog.value) {

        ExpireDialog(
            resourceMapper = resourceMapper,
            type = type,
            onExpire = {
                store.accept(EmailConfirm.Action.RestartProcess)
            },
            onDismiss = {
                expireDialog.value = false
            }
        )
    }

    // Reading the value into a local lets the null check smart-cast it. The sheet stays in
    // composition only while its data is non-null.
    val sheetData = waitConfirmationBottomSheetData.value
    if (sheetData != null) {
        WaitConfirmationBottomSheet(
            waitConfirmationBottomSheetData = sheetData,
            sheetState = waitConfirmationBottomSheetState,
            onBack = {
                // hides the sheet, then clears its data
                waitConfirmationBottomSheetState.e(coroutineScope) {
                    waitConfirmationBottomSheetData.value = null
                }
            }
        )
    }

    // A Unit key makes this run once per entry into composition, so recompositions never resend
    // the screen analytics.
    LaunchedEffect(Unit) {
        store.accept(EmailConfirm.Action.SendAnalyticsForScreen(type))
    }
}
