/*
 * Shows the wait-for-confirmation bottom sheet, backed by a view model taken from the current
 * ViewModelStoreOwner and built from the estimation time. A Close effect calls onClose, and any
 * exception from the store sends a generic error notice into a local channel. States are mapped to
 * UI state and passed to WaitConfirmationScreen.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WaitConfirmationBottomSheet(
    data: WaitConfirmationBottomSheetData,
    state: SheetState,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Receives error notices raised by the view model's exceptions
    val errorChannel = remember { Channel<Notice>() }

    val factory by lazy { WaitConfirmationViewModelFactory(data.estimation) }
    // Throws IllegalStateException with this message when composed without a ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // Because the key is fixed, later compositions get the instance already in the store, so the
    // factory and a changed estimation only take effect when none exists yet.
    @Suppress("UNCHECKED_CAST")
    val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)
        .get("WaitConfirmation", RuntimeViewModel::class.java)
        as RuntimeViewModel<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect>

    store.effects.observe { effect ->
        when (effect) {
            is WaitConfirmation.Effect.Close -> {
                onClose()
            }
        }
    }

    store.exceptions.observe {
        errorChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Content built from the estimation is shown until the store emits its first state.
    val uiState by store.states
        .observeAsState(WaitConfirmationUiState.Content(data.estimation)) { it.mapToUiState() }
    WaitConfirmationScreen(uiState, state, onClose)
}
