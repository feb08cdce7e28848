/*
 * Renders the account-selection screen and connects it to a store that takes actions and sends
 * back states, effects and exceptions. States are mapped to a UI state for SelectAccountScreen,
 * and user taps become store actions. Two effects stay here: one shows an expiry dialog, the other
 * shows an error notice. All other effects go to the caller. Exceptions and failure effects both
 * reach the screen through one notice channel.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Suppress("LongParameterList")
@Composable
internal fun SelectAccountController(
    store: RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>,
    name: String,
    time: OffsetDateTime,
    email: String,
    isNew: Boolean,
    processType: ProcessType,
    accounts: Array<Account>,
    config: Config,
    resourceMapper: ResourceMapper,
    onEffect: (SelectAccount.Effect) -> Unit,
    onClose: () -> Unit
) {

    val context = LocalContext.current
    // One channel carries notices from both the effect observer and the exception observer to the
    // screen, and remember keeps it across recompositions.
    val noticeChannel = remember { Channel<Notice>() }
    // rememberSaveable keeps the dialog flag across configuration changes, so an open expiry
    // dialog stays open after the activity is recreated.
    val showExpireDialog = rememberSaveable { mutableStateOf(false) }

    // The else branch means any effect not matched here is passed on to onEffect unchanged.
    store.effects.observe {
        when (it) {
            is SelectAccount.Effect.ShowExpireDialog -> showExpireDialog.value = true
            is SelectAccount.Effect.ShowFailure -> noticeError(noticeChannel, resourceMapper.map(it.failure))
            else -> onEffect.invoke(it)
        }
    }

    // Every exception becomes the same default error text, whatever its type.
    store.exceptions.observe {
        noticeChannel.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // Until the store sends its first state, the screen shows SelectAccountUiState.Content.
    val uiState = store.states.observeAsState(SelectAccountUiState.Content) { state ->
        state.mapToUiState()
    }.value

    SelectAccountScreen(
        state = uiState,
        notices = noticeChannel,
        processType = processType,
        productType = config.productType,
        remoteConfig = config.remoteConfig,
        accounts = accounts,
        showServices = config.showServices,
        showNewAccount = config.showNewAccountInformer,
        onBack = onClose,
        onCreateAccount = remember(store, name, email, isNew, processType) {
            {
                // The process name is sent as processId and time as expireAt.
                store.accept(
                    SelectAccount.Action.CreateNewAccount(
                        processId = name,
                        expireAt = time
                    )
                )
            }
        },
        onSelectAccount = remember(store, processType, name, time) {
            {
                // The uid comes from the screen's callback argument, and the process fields come
                // from this controller's parameters.
                store.accept(
                    SelectAccount.Action.SelectAccount(
                        uid = it,
                        processType = processType,
                        processId = name,
                        expireAt = time
                    )
                )
            }
        }
    )

    // Only onDismiss sets the flag back to false.
    if (showExpireDialog.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onAction = remember(store) {
                {
                    store.accept(SelectAccount.Action.RestartProcess)
                }
            },
            onDismiss = remember(showExpireDialog) {
                {
                    showExpireDialog.value = false
                }
            }
        )
    }

    // A constant key makes this run once when the controller enters composition, not on each
    // recomposition.
    LaunchedEffect(null) {
        store.accept(SelectAccount.Action.SendAnalyticsForScreen(processType = processType))
    }
}
