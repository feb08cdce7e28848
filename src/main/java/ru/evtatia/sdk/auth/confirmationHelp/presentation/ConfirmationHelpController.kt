/*
 * Connects the confirmation-help view model to its Compose screen. Effects open the feedback page
 * through the URI handler, and exceptions become an error notice sent into a snackbar channel.
 * States are mapped with the phone, email and showEmail inputs into the UI state rendered by
 * ConfirmationHelpScreen. A help click goes back to the view model as the ShowSupport action.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.getBaseHost
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

/**
 * A top-level val, so getBaseHost is read once, when this file's class is first loaded, not on
 * each click.
 */
private val feedbackUrl = "https://${getBaseHost()}/page?id=536016#feedback"

@Composable
internal fun ConfirmationHelpController(
    viewModel: RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>,
    phone: String,
    email: String,
    showEmail: Boolean,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the same channel survives recomposition and keeps the link between the
    // exception observer and the screen.
    val snackBar = remember { Channel<Notice>() }
    val uriHandler = LocalUriHandler.current

    viewModel.effects.observe {
        when (it) {
            ConfirmationHelp.Effect.ShowSupport -> uriHandler.openUri(feedbackUrl)
        }
    }

    viewModel.exceptions.observe {

        snackBar.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Holds Init until the first state arrives; every later state is mapped again using the
    // current phone, email and showEmail.
    val uiState by viewModel.states.observeAsState(
        ConfirmationHelpUiState.Init,
        { state -> state.mapToUiState(phone, email, showEmail) }
    )

    ConfirmationHelpScreen(
        state = uiState,
        snackBar = snackBar,
        onHelpClick = viewModel::onHelpClick,
        onBack = onBack
    )
}

/**
 * Used as the click callback, so a tap only accepts ShowSupport and leaves the response to the
 * view model.
 */
private fun RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>.onHelpClick() {
    val action = ConfirmationHelp.Action.ShowSupport
    accept(action)
}
