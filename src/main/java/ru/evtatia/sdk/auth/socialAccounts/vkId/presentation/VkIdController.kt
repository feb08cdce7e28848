/*
 * Composable that connects a RuntimeViewModel to VkIdScreen. Effects go straight to the caller's
 * handler, and every exception becomes a generic error notice. Each state is mapped to a
 * VkIdUiState, with Progress shown until the first state arrives.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun VkIdController(
    store: RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>,
    effectHandler: (VkId.Effect) -> Unit,
    actionCallback: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same channel survives recomposition: this function sends into it and the
    // screen receives from it.
    val notices = remember { Channel<Notice>() }
    store.effects.observe { effect ->
        effectHandler(effect)
    }
    store.exceptions.observe {
        notices.send(Notice.error(context.getString(R.string.auth_default_error)))
    }
    val uiState by store.states.observeAsState(VkIdUiState.Progress) { state ->
        state.mapToUiState()
    }
    VkIdScreen(
        state = uiState,
        notices = notices,
        actionCallback = actionCallback
    )
}
