/*
 * Drives the phone-code confirmation screen. It gets a view model keyed "PhoneConfirm" from the
 * current store owner and turns the model's states into a UI state for PhoneConfirmScreen. Effects
 * are split: failures, expiry and store exceptions are shown locally as notices, an expire dialog
 * or a wait-confirmation bottom sheet, and every other effect goes to the caller's onEffect.
 * Screen callbacks become actions carrying processId, processType, codeLength and expiresAt.
 * Visibility of the dialog and sheet is held in local Compose state: effects set it and dismiss
 * callbacks clear it.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import android.annotation.SuppressLint
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@SuppressLint("ComposeUnstableReceiver")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneConfirmController(
    processId: String,
    phoneNumber: String,
    codeLength: Int,
    expiresAt: OffsetDateTime,
    resendAt: OffsetDateTime,
    processType: ProcessType,
    productType: Config.ProductType,
    mapper: ResourceMapper,
    viewModelFactory: ViewModelProvider.Factory,
    onClose: () -> Unit,
    onEffect: (PhoneConfirm.Effect) -> Unit,
) {
    val context = LocalContext.current
    val viewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
    // The fixed key means recompositions under the same store owner get the same instance back.
    // The cast is unchecked, so the factory must produce a RuntimeViewModel typed for
    // PhoneConfirm.
    @Suppress("UNCHECKED_CAST")
    val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("PhoneConfirm", RuntimeViewModel::class.java) as RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>
    // One channel per composition, kept by remember. Notices sent from the effect and exception
    // handlers queue here until PhoneConfirmScreen consumes them.
    val noticeSource: Channel<Notice> = remember { Channel() }
    val scope = rememberCoroutineScope()

    // Plain remember, so a pending wait-confirmation sheet is lost on configuration change, while
    // the expire-dialog flag below is saveable and survives it.
    val waitConfirmationBottomSheetData = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val showExpireDialog: MutableState<Boolean> = rememberSaveable {
        mutableStateOf(false)
    }

    store.effects.observe {
        // Only ShowFailure and ShowExpireDialog are handled here; each other effect type is passed
        // unchanged to onEffect.
        when (it) {
            is PhoneConfirm.Effect.ShowFailure -> {
                handleFailure(noticeSource, it.failure, mapper) {
                    // The value handed to this callback must be an OffsetDateTime. Wrapping it in
                    // non-null sheet data makes the bottom sheet below appear.
                    waitConfirmationBottomSheetData.value = WaitConfirmationBottomSheetData(it as OffsetDateTime)
                }
            }

            is PhoneConfirm.Effect.ShowExpireDialog -> {
                showExpireDialog.value = true
            }

            else -> onEffect(it)
        }
    }

    store.exceptions.observe {
        // Every store exception shows the same generic error text; the exception itself is not
        // shown.
        noticeSource.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Init is shown until the store emits; each later state is mapped using phoneNumber,
    // codeLength and resendAt from the parameters.
    val state = store.states.observeAsState(
        PhoneConfirmUiState.Init,
        mapper = {
            it.mapToUiState(mapper, phoneNumber, codeLength, resendAt)
        }).value

    PhoneConfirmScreen(
        state = state,
        notices = noticeSource,
        type = processType,
        productType = productType,
        onBackClick = onClose,
        onResendClick = { store.accept(PhoneConfirm.Action.Retry(processType, processId)) },
        onCodeChanged = {
            store.accept(
                PhoneConfirm.Action.CodeChanged(
                    it,
                    codeLength,
                    processType,
                    processId,
                    expiresAt
                )
            )
        },
        onTopBarClick = { store.accept(PhoneConfirm.Action.ShowHelp) },
        onForgotClick = { store.accept(PhoneConfirm.Action.Forgot(processType, processId)) },
    )

    // onAction only sends RestartProcess; the flag is reset solely by the trailing dismiss lambda.
    if (showExpireDialog.value) {
        ExpireDialog(mapper, processType,
            onAction = {
                store.accept(PhoneConfirm.Action.RestartProcess)
            }) {
            showExpireDialog.value = false
        }
    }

    val waitConfirmData = waitConfirmationBottomSheetData.value
    if (waitConfirmData != null) {
        WaitConfirmationBottomSheet(
            waitConfirmData,
            bottomSheetState
        ) {
            // The data is cleared inside the callback given to dismiss, run on the remembered
            // scope, not directly in the dismiss request.
            bottomSheetState.dismiss(scope) {
                waitConfirmationBottomSheetData.value = null
            }
        }
    }

    // Keyed on Unit, so the analytics action is sent once when this controller enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        store.accept(PhoneConfirm.Action.SendAnalyticsForScreen(processType))
    }
}
