/*
 * Binds an OauthNotFound store to its screen. Store effects of type ShowFailure become error
 * notices, and all other effects go to onEffect. Store states are mapped to UI state, and the two
 * screen callbacks are sent to the store as actions tagged with processId. Notices reach the
 * screen through one channel that both the observers and the screen share.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun OauthNotFoundController(
    store: RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>,
    processId: String,
    oauthAccountNotConnected: ErrorOauthAccountNotConnected,
    config: RemoteConfig,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onEffect: (OauthNotFound.Effect) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps the same channel across recompositions, so notices sent by the observers
    // reach the channel the screen reads.
    val noticeChannel = remember { Channel<Notice>() }

    // Only ShowFailure is handled here, and every other effect is forwarded unchanged to the
    // caller.
    store.effects.observe { effect ->
        when (effect) {
            is OauthNotFound.Effect.ShowFailure -> {
                // The failure is turned into display text by resourceMapper before the notice is
                // sent.
                val message = resourceMapper.map(effect.failure)
                noticeChannel.noticeError(message)
            }
            else -> onEffect(effect)
        }
    }
    // Any failure reported by the store is shown as a generic error notice
    store.exceptions.observe {
        noticeChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Content(false, false) is shown until the store emits its first state.
    val uiState by store.states.observeAsState(OauthNotFoundUiState.Content(false, false)) { state: OauthNotFound.State ->
        mapToUiState(state)
    }

    // Each action carries the processId captured from the parameters.
    val startRegistration: () -> Unit = {
        store.accept(OauthNotFound.Action.StartRegistration(processId))
    }
    val startLogin: () -> Unit = {
        store.accept(OauthNotFound.Action.StartLogin(processId))
    }

    OauthNotFoundScreen(
        uiState = uiState,
        noticeChannel = noticeChannel,
        oauthAccountNotConnected = oauthAccountNotConnected,
        config = config,
        resourceMapper = resourceMapper,
        onBack = onBack,
        startRegistration = startRegistration,
        startLogin = startLogin,
    )
}
