/*
 * Wires an AuthLoading store to AuthLoadingScreen: effects go to the caller, exceptions become
 * error notices, states are mapped to UI state, and screen callbacks become store actions.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun AuthLoadingController(
    store: RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>,
    mapper: ResourceMapper,
    shouldLoad: Boolean,
    onEffect: (AuthLoading.Effect) -> Unit,
    onCancel: () -> Unit
) {
    val context = LocalContext.current
    // Rendezvous channel kept across recompositions, so each send waits until the screen receives
    // the notice.
    val notices = remember { Channel<Notice>() }

    store.effects.observe { effect -> onEffect(effect) }
    // Any failure is shown to the user as the default error notice
    store.exceptions.observe {
        notices.send(Notice.error(context.getString(R.string.auth_default_error)))
    }
    // The screen shows Progress until the store emits, and each state is converted through
    // mapToUiState.
    val uiState by store.states.observeAsState(AuthLoadingUiState.Progress) { state ->
            mapToUiState(state, mapper)
        }

    val onFinish = remember(store) { { store.accept(AuthLoading.Action.Finish) } }
    // Keyed on shouldLoad so Load always sends the current flag.
    val onLoad = remember(store, shouldLoad) { { store.accept(AuthLoading.Action.Load(shouldLoad)) } }

    AuthLoadingScreen(
        uiState,
        notices,
        onFinish,
        onLoad,
        onCancel
    )
}
