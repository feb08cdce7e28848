/*
 * Ties the QR-authorization failure view model to Compose: effects go to onEffect, any exception
 * becomes an error notice on a local channel, and states are mapped to a UI state for
 * QrAuthFailureScreen. Restart scanning sends RetryScan back to the view model, while onAction
 * passes straight through.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
fun QrAuthFailureController(
    pageBinding: RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
    failure: Failure,
    onAction: () -> Unit,
    onEffect: (QrAuthFailureContract.Effect) -> Unit
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so notices sent from the exception handler
    // reach the same channel the screen is given.
    val noticeChannel = remember { Channel<Notice>() }

    // Подписка на side-effects
    pageBinding.effects.observe { effect ->
        onEffect(effect)
    }

    // Подписка на ошибки
    pageBinding.exceptions.observe { _ ->
        // показываем уведомление об ошибке
        noticeChannel.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // Собираем состояния
    val stateFlow = pageBinding.states.observeAsState(QrAuthFailureUiState.Content(failure = failure)) {
            // Before any state arrives, Content built from this failure is shown.
            mapToUiState(it, failure)
        }

    QrAuthFailureScreen(
        state = stateFlow.value,
        noticeChannel = noticeChannel,
        onAction = onAction,
        onRestartScanning = { pageBinding.accept(QrAuthFailureContract.Action.RetryScan) }
    )
}
