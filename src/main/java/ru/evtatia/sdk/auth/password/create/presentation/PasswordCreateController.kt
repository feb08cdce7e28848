/*
 * Connects a password-creation store to its Compose screen and relays events both ways. Store
 * effects are routed here: an expiry opens a dialog, errors and failures become notices in a
 * shared channel, and any other effect is passed to onEffect. Store exceptions always show the
 * generic error string. States are mapped to UI state, and each user input becomes a store action.
 * The dialog flag is shared by the effect handler, showError and the dialog itself.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.RegistrationProcessError
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun PasswordCreateController(
    store: RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>,
    offersChecked: Boolean,
    config: RemoteConfig,
    processType: ProcessType,
    productType: Config.ProductType,
    email: String,
    time: OffsetDateTime?,
    resourceMapper: ResourceMapper,
    onBackClick: () -> Unit,
    onEffect: (PasswordCreate.Effect) -> Unit
) {
    val context = LocalContext.current
    // Remembered so one channel lives across recompositions; a default Channel() is rendezvous, so
    // each send suspends until the screen takes the notice.
    val notices = remember { Channel<Notice>() }
    // Saveable so an open expiry dialog survives activity recreation.
    val expireDialogState = rememberSaveable { mutableStateOf(false) }
    // ShowError is checked before the else branch, so expiry and error effects never reach
    // onEffect.
    store.effects.observe { effect ->
        when (effect) {
            is PasswordCreate.Effect.ShowExpireDialog ->
                expireDialogState.value = true
            is PasswordCreate.Effect.ShowError ->
                notices.showError(context, expireDialogState, effect.error)
            is PasswordCreate.Effect.ShowFailure ->
                noticeError(notices, resourceMapper.map(effect.failure))
            else -> onEffect(effect)
        }
    }
    store.exceptions.observe {
        notices.send(Notice.error(context.getString(R.string.auth_default_error)))
    }
    // Until the first state arrives, the screen shows Content with isProgress = true; after that,
    // each State is mapped through mapToUiState.
    val uiState = store.states.observeAsState(PasswordCreateUiState.Content(isProgress = true)) { it.mapToUiState() }
        .value
    // An empty email sets withEmail to false; the email and time are still sent with
    // ValidateBeforeSubmit when the button is clicked.
    PasswordCreateScreen(
        uiState = uiState,
        notices = notices,
        withEmail = email.isNotEmpty(),
        config = config,
        type = processType,
        productType = productType,
        onBackClicked = onBackClick,
        onFirstPasswordChanged = { store.accept(PasswordCreate.Action.FirstPasswordChanged(it)) },
        onSecondPasswordChanged = { store.accept(PasswordCreate.Action.SecondPasswordChanged(it)) },
        onPasswordVisibilityChanged = { store.accept(PasswordCreate.Action.DisplayPassword(processType)) },
        onPasswordGenerated = { store.accept(PasswordCreate.Action.SetGeneratedPassword(it)) },
        onButtonClicked = {
            store.accept(
                PasswordCreate.Action.ValidateBeforeSubmit(
                    processType,
                    email,
                    time
                )
            )
        },
        onOffersChanged = {
            store.accept(PasswordCreate.Action.OffersChecked(it))
        }
    )
    // Dismissing only clears the flag; the action button sends RestartProcess to the store.
    if (expireDialogState.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onAction = { store.accept(PasswordCreate.Action.RestartProcess) },
            onDismiss = { expireDialogState.value = false }
        )
    }
    // The constant key runs this once when the controller enters composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        store.accept(PasswordCreate.Action.SendAnalyticsForScreen(processType = processType))
    }
}

private suspend fun Channel<Notice>.showError(
    context: Context,
    expireDialogState: MutableState<Boolean>,
    error: ProcessError
) {
    // An expired process opens the same dialog instead of showing a notice; a requirements
    // violation shows the error's own title; any other error falls back to the generic string.
    when (error) {
        is RegistrationProcessError.ProcessExpired -> expireDialogState.value = true
        is ErrorPasswordRequirementsViolated ->
            send(Notice.error(error.title))
        else -> send(Notice.error(context.getString(R.string.auth_default_error)))
    }
}
