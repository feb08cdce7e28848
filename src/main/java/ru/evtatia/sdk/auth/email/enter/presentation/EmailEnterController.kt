/*
 * Connects an email-entry store to its screen: it watches the store's effects and exceptions, maps
 * store state to UI state, and turns user input into store actions. Failures become notices sent
 * through a channel, or one of two expiry prompts. Effects it does not handle itself are passed on
 * through emailEnterSendEffect. The expire dialog is driven by a saveable flag, while the
 * wait-confirmation bottom sheet is held in plain remembered state.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.RegistrationProcessError
import ru.evtatia.sdk.auth.email.enter.EmailEnter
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailEnterController(
    emailEnterStore: RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>,
    metricaConfig: Config,
    config: RemoteConfig,
    isRestoreAccess: Boolean,
    resourceMapperApi: ResourceMapper,
    token: String?,
    type: ProcessType,
    processId: String,
    streamTime: OffsetDateTime?,
    emailEnterSendEffect: (EmailEnter.Effect) -> Unit,
    backToPrevious: () -> Unit
) {
    val context = LocalContext.current

    // A rendezvous channel shared with EmailEnterScreen, so each send suspends until the screen
    // takes the notice.
    val displayableFailures = remember {
        Channel<Notice>()
    }

    val coScope = rememberCoroutineScope()

    // A non-null value shows the wait-confirmation sheet with that data, and setting it back to
    // null removes the sheet.
    val showExpiredBottomSheetDialog = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }

    val bottomDialogState = rememberModalBottomSheetState()

    // Using rememberSaveable keeps the expire dialog open across configuration changes, unlike the
    // sheet state above.
    val expiredProcessState = rememberSaveable { mutableStateOf(false) }

    emailEnterStore.effects.observe { effect ->
        when (effect) {
            is EmailEnter.Effect.ShowFailure -> {
                val failureToHandle = effect.failure
                // An expired process is shown as the expire dialog instead of a notice
                if (failureToHandle is FeatureFailure
                    && failureToHandle.error is RegistrationProcessError.ProcessExpired) {
                    expiredProcessState.value = true
                } else {
                    // For other failures, handleFailure may call back with a time, which is cast
                    // to OffsetDateTime to open the wait-confirmation sheet.
                    handleFailure(displayableFailures,
                        effect.failure,
                        resourceMapperApi
                    ) { time ->
                        showExpiredBottomSheetDialog.value = WaitConfirmationBottomSheetData(time as OffsetDateTime)
                    }
                }
            }
            is EmailEnter.Effect.ShowExpireDialog -> {
                expiredProcessState.value = true
            }

            else -> emailEnterSendEffect(effect)
        }
    }

    // Every exception from the store is reported as the same generic error notice, whatever its
    // type.
    emailEnterStore.exceptions.observe {
        displayableFailures.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Until the store emits, the screen gets Content(true), and each later state is mapped through
    // resourceMapperApi.
    val emailEnterUiState = emailEnterStore.states.observeAsState(
        EmailEnterUiState.Content(true),
        { state -> state.mapToUiState(resourceMapperApi) }
    )

    EmailEnterScreen(
        emailEnterUiState.value,
        displayableFailures,
        metricaConfig,
        config,
        isRestoreAccess,
        token,
        { email ->
            emailEnterStore.accept(EmailEnter.Action.ChangeEmail(email))
        },
        backToPrevious,
        {
            // The last callback asks the store to check expiry using the process type, id and
            // streamTime given to this composable.
            emailEnterStore.accept(EmailEnter.Action.CheckExpiration(type, processId, streamTime))
        }
    )

    if (expiredProcessState.value) {
        ExpireDialog(
            resourceMapperApi,
            type,
            {
                // The first callback restarts the process without clearing the flag, and the
                // second only closes the dialog by resetting it.
                emailEnterStore.accept(EmailEnter.Action.RestartProcess)
            },
            { expiredProcessState.value = false }
        )
    }

    when(val showExpiredDialog = showExpiredBottomSheetDialog.value) {
        null -> Unit
        else -> {
            WaitConfirmationBottomSheet(
                showExpiredDialog,
                bottomDialogState,
                {
                    // dismiss runs on coScope and is given the lambda that clears the data, which
                    // is what takes the sheet out of composition.
                    bottomDialogState.dismiss(coScope) { showExpiredBottomSheetDialog.value = null }
                }
            )
        }
    }

    // The constant key runs this once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        emailEnterStore.accept(EmailEnter.Action.SendAnalyticsForScreen(type))
    }
}
