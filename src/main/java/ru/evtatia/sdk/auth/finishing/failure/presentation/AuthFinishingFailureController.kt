/*
 * Connects an authentication-failure screen to a store. Store states are mapped to a UI state and
 * drawn, user taps go back to the store as actions, and store effects open a support bottom sheet,
 * start a call or email, or finish the flow. One notice channel is shared by the screen, the call
 * and email helpers and the error handler. The sheet's visibility is a boolean that a
 * ShowContactsDialog effect sets true and only the dismiss callback sets false.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Action
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Effect
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.State
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheet
import ru.evtatia.sdk.auth.utils.callPhone
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
fun AuthFinishingFailureController(
    store: RuntimeViewModel<State, Action, Effect>,
    phone: String,
    email: String,
    supportPhone: String,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the same channel survives recomposition; the screen reads from it while the
    // handlers below send to it.
    val channel = remember { Channel<Notice>() }
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope: CoroutineScope = rememberCoroutineScope()

    val effects = store.effects
    // Starts false, so the support sheet stays hidden until a ShowContactsDialog effect arrives.
    val isShowOperatorsCard: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // The remember keys are the captured values, so the handler is rebuilt when phone, email,
    // context, channel or onFinish change.
    val effectHandler: suspend (Effect) -> Unit = remember(phone, context, channel, email, onFinish) {
        { effect: Effect ->
            when (effect) {
                is Effect.ShowContactsDialog -> isShowOperatorsCard.value = true
                is Effect.CallPhone -> {
                    // Dials the user's phone argument, not supportPhone.
                    context.callPhone(phone, channel)
                }
                is Effect.SendEmail -> {
                    context.sendEmail(email, notices = channel)
                }
                is Effect.Finish -> onFinish()
            }
        }
    }
    effects.observe(effectHandler)

    val notices = store.exceptions

    // Every exception from the store, whatever its type, becomes the same generic error notice;
    // the throwable itself is ignored.
    val noticeErrorHandler: suspend (Throwable) -> Unit = remember(
        channel, context
    ) {
        {
            // Channel() is unbuffered by default, so send suspends until the screen's collector
            // takes the notice.
            channel.send(
                Notice.error(context.getString(R.string.auth_default_error))
            )
        }
    }
    notices.observe(noticeErrorHandler)

    // Shows Init until the store emits; each State is mapped with supportPhone, and the mapper is
    // rebuilt only when supportPhone changes.
    val screenState: AuthFinishingFailureUiState by store.states.observeAsState(AuthFinishingFailureUiState.Init, remember(supportPhone) {
            { state: State ->
                state.mapToUiState(supportPhone)
            }
        })

    val onOpenContacts: () -> Unit = remember(store) {
        { store.accept(Action.OpenContacts) }
    }
    val onConfirm: () -> Unit = remember(store) {
        { store.accept(Action.Confirm) }
    }

    // The close button calls onFinish directly without the store, while the main button goes
    // through Action.Confirm.
    AuthFinishingFailureScreen(
        state = screenState,
        notices = channel,
        onSupportClick = onOpenContacts,
        onButtonClick = onConfirm,
        onCloseClick = onFinish
    )

    // The sheet is part of the composition only while the flag is true.
    if (isShowOperatorsCard.value) {
        val onOpenEmail: () -> Unit = remember(store) {
            { store.accept(Action.OpenEmail) }
        }
        val onOpenPhone: () -> Unit = remember(store) {
            { store.accept(Action.OpenPhone) }
        }
        // Hides the sheet first, then removes it from the composition
        val onDismissRequest: () -> Unit = remember(bottomSheetState, scope) {
            {
                // scope comes from rememberCoroutineScope, so the hide animation is cancelled if
                // this composable leaves the composition.
                bottomSheetState.dismiss(scope) {
                    isShowOperatorsCard.value = false
                }
            }
        }
        // Both sheet buttons go through the store; the CallPhone and SendEmail effects it emits
        // reach the effect handler above.
        SupportBottomSheet(
            phone = phone,
            supportSheetState = bottomSheetState,
            onEmailClick = onOpenEmail,
            onPhoneClick = onOpenPhone,
            onDismiss = onDismissRequest
        )
    }
}
