/*
 * Connects the accept-terms store to its Compose screen. Error effects are turned into notices and
 * sent through a channel that the screen reads, and all other effects go to the caller's handler.
 * States are mapped into the screen's UI state, while button clicks and a one-time analytics
 * action go back to the store.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun AcceptTermsController(
    store: RuntimeViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>,
    config: Config,
    mapper: ResourceMapper,
    processType: ProcessType,
    acceptId: String,
    handler: (AcceptTerms.Effect) -> Unit,
    screenCallback: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so that recomposition keeps the same channel; it has no buffer, so send waits
    // until the screen receives.
    val noticeChannel = remember { Channel<Notice>() }

    store.effects.observe { effect ->
        when (effect) {
            is AcceptTerms.Effect.ShowError -> {
                // ShowError never reaches the handler; its failure goes through the mapper before
                // it is posted as a notice.
                val error = mapper.map(effect.failure)
                noticeError(noticeChannel, error)
            }

            else -> handler.invoke(effect)
        }
    }

    // Any failure is shown as the default error notice
    store.exceptions.observe {
        val notice = Notice.error(context.getString(R.string.auth_default_error))
        noticeChannel.send(notice)
    }

    // Until the store emits, the screen shows Content(true); each later state passes through
    // mapToUiState.
    val state by store.states.observeAsState(AcceptTermsUiState.Content(true)) { it.mapToUiState() }

    val onAction = { store.accept(AcceptTerms.Action.Accept(acceptId)) }

    AcceptTermsScreen(
        content = state,
        notices = noticeChannel,
        config = config,
        onBackClick = screenCallback,
        onActionClick = onAction
    )

    // The constant key makes this run once when the controller enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = true) {
        store.accept(AcceptTerms.Action.SendAnalyticsForScreen(processType))
    }
}
