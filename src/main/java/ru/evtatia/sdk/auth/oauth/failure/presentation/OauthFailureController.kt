/*
 * Connects the OauthFailure store to its screen. Effects go to onEffect, and any store exception
 * becomes a default error notice sent through a channel that is passed to the screen. States are
 * mapped to UI state, with Content shown until the first state arrives. The screen's exit callback
 * sends the Exit action, while retry is left to the caller.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun OauthFailureController(
    store: RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>,
    onEffect: (OauthFailure.Effect) -> Unit,
    onRetry: () -> Unit
) {

    val appContext = LocalContext.current

    // Remembered so that recompositions keep one channel. Because the Channel is unbuffered, send
    // suspends until the screen receives the notice.
    val errorChannel = remember {
        Channel<Notice>()
    }
    store.effects.observe { onEffect(it) }
    // Any failure is shown to the user as the default error notice
    store.exceptions.observe {
        val error = Notice.error(appContext.getString(R.string.auth_default_error))
        errorChannel.send(error)
    }

    OauthFailureScreen(
        store.states.observeAsState(OauthFailureUiState.Content, OauthFailure.State::mapToUiState)
            .value,
        errorChannel,
        {
            store.accept(OauthFailure.Action.Exit)
        },
        onRetry
    )
}
