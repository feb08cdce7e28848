/*
 * Binds a store to QrAuthInfoScreen: effects are forwarded to onEffect, every exception becomes an
 * error notice sent through a channel, and each state is mapped to a UI state, with Progress shown
 * before the first state arrives. Screen callbacks turn into actions sent back to the store.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun QrAuthInfoController(
    store: RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    processId: String,
    config: QrAuthConfig,
    mapper: ResourceMapper,
    onBack: () -> Unit,
    onEffect: (QrAuthInfo.Effect) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions; with no capacity given it is a rendezvous
    // channel, so each send waits until the screen receives the notice.
    val notices = remember {
        Channel<Notice>()
    }
    store.effects.observe { onEffect(it) }
    // Every exception produces the same generic error text, whatever its type.
    store.exceptions.observe {
        notices.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }
    val state = store.states.observeAsState(
        QrAuthInfoUiState.Progress
    ) {
        mapToUiState(it, mapper)
    }
    // Accept and LoadInfo carry processId, while Deny carries none.
    QrAuthInfoScreen(
        state = state.value,
        notices = notices,
        config = config,
        onClose = onBack,
        onAccept = {
            store.accept(QrAuthInfo.Action.Accept(processId))
        },
        onDeny = {
            store.accept(QrAuthInfo.Action.Deny)
        },
        onTryAgain = {
            store.accept(QrAuthInfo.Action.LoadInfo(processId))
        }
    )
}
