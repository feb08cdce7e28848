/*
 * Connects a password-entry store to its Compose screen. Store effects are either handled here (an
 * error notice, the expiry dialog, a support email) or forwarded to the caller, and store
 * exceptions become a generic error notice. The store's state stream is mapped to a UI state for
 * PasswordEnterScreen, and user input goes back to the store as actions, so data loops from screen
 * to store and back. A single notice channel is shared by the effect handler, the exception
 * handler, the email helper and the screen. The expiry dialog flag survives configuration changes
 * and is cleared only when the dialog is dismissed.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
fun PasswordEnterController(
    store: RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>,
    config: Config,
    isRecoveryEnabled: Boolean,
    processType: ProcessType,
    account: Account?,
    processId: String?,
    expiresAt: OffsetDateTime?,
    mapper: ResourceMapper,
    onBack: () -> Unit,
    onEffect: (PasswordEnter.Effect) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so the senders and the screen stay
    // attached to the same instance.
    val channel = remember { Channel<Notice>() }
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }
    store.effects.observe { effect ->
        when (effect) {
            is PasswordEnter.Effect.ShowFailure -> {
                // A Channel created without a capacity is a rendezvous channel, so this send
                // suspends until the screen receives the notice.
                channel.send(Notice.error(mapper.map(effect.failure)))
            }

            is PasswordEnter.Effect.ShowExpireDialog -> {
                showExpireDialog = true
            }

            is PasswordEnter.Effect.SendEmail -> {
                context.sendEmail(config.supportEmail, notices = channel)
            }

            else -> {
                // Every effect not matched above is passed to the caller unchanged.
                onEffect(effect)
            }
        }
    }

    store.exceptions.observe {
        channel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // The screen shows Content(true) until the store emits, and then shows each state converted by
    // mapToUiState.
    val value by store.states.observeAsState(PasswordEnterUiState.Content(true), PasswordEnter.State::mapToUiState)

    // Submitting goes through CheckExpiration, which carries the process id and the expiry time
    // given to this composable.
    PasswordEnterScreen(
        content = value,
        notices = channel,
        remoteConfig = config.remoteConfig,
        isForceLogin = false,
        processType = processType,
        productType = config.productType,
        account = account,
        showServices = config.showServices,
        mapper = mapper,
        onBackClick = onBack,
        onForgotClick = { store.accept(PasswordEnter.Action.PasswordRecovery) },
        onPasswordChange = { store.accept(PasswordEnter.Action.PasswordChanged(it)) },
        onSubmit = { actionType ->
            store.accept(
                PasswordEnter.Action.CheckExpiration(
                    actionType = actionType,
                    processType = processType,
                    processId = processId,
                    expiresAt = expiresAt
                )
            )
        }
    )
    // RestartProcess does not clear the flag itself, so only onDismiss hides the dialog.
    if (showExpireDialog) {
        ExpireDialog(
            resourceMapper = mapper,
            processType = processType,
            onAction = { store.accept(PasswordEnter.Action.RestartProcess) },
            onDismiss = { showExpireDialog = false }
        )
    }

    // With a constant key the block runs once when the controller enters composition, so a
    // recomposition does not resend the analytics action.
    LaunchedEffect(null) {
        store.accept(PasswordEnter.Action.SendAnalyticsForScreen(processType))
    }
}
