/*
 * Connects the password-finish store to its screen. Effects go to the caller's handler, store
 * exceptions become a notice sent through a channel, and states are mapped to UI state. The
 * screen's login callback dispatches a Login action, and entering composition sends an analytics
 * action for the process type.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
fun PasswordFinishController(
    store: RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>,
    type: ProcessType,
    actionCallback: () -> Unit,
    onEffect: (PasswordFinish.Effect) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so notices reach the same receiver.
    val errorChannel = remember { Channel<Notice>() }
    store.effects.observe { onEffect(it) }

    // Any failure is shown to the user as the default error notice
    store.exceptions.observe {
        errorChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }
    // Login is shown until the store emits its first state.
    val uiState = store.states.observeAsState(PasswordFinishUiState.Login, PasswordFinish.State::mapToUiState).value
    PasswordFinishScreen(
        uiState,
        errorChannel,
        actionCallback,
        { store.accept(PasswordFinish.Action.Login) }
    )
    // The constant key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(null) {
        store.accept(PasswordFinish.Action.SendAnalyticsForScreen(type))
    }

}
