/*
 * Renders the help screen of a code step inside a Scaffold. The top bar has an empty title and
 * calls onBack, and the snackbar host shows the notices received from the channel. The body is
 * drawn only for the Content state: the title, then the description, then the support button when
 * the action is visible.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/** The help of a code step: its title and description, and the support's button when the action is visible. */
@Composable
internal fun ConfirmationHelpScreen(
    state: ConfirmationHelpUiState,
    snackBar: ReceiveChannel<Notice>,
    onHelpClick: () -> Unit,
    onBack: () -> Unit,
) {
    // The host state is remembered so it survives recomposition. The notice service and NoticeHost
    // share this one instance, so notices shown through the service appear in this scaffold's
    // host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState = snackbarHostState)
    // Each notice received from the channel is shown through the notice service bound to this
    // screen's host.
    snackBar.observe { notice -> notice.show(noticeService) }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = { TopBarDefault(titleText = "", navigationClick = onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background,
    ) { paddingValues ->
        if (state is ConfirmationHelpUiState.Content) {
            // Any state other than Content draws no body, leaving only the top bar and the
            // snackbar host.
            Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                Text(
                    text = state.title,
                    modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM),
                    style = YooTheme.Instance.typography.title,
                )
                // weight(1f) gives the description all the height the title and button leave,
                // which pushes the button to the bottom of the column.
                Text(
                    text = state.description,
                    modifier = Modifier.weight(1f).padding(YooTheme.Instance.dimens.spaceM),
                    style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary),
                )
                // When the action is hidden, the description still fills the column down to its
                // end.
                if (state.isActionVisible) {
                    SecondaryButton(
                        text = stringResource(R.string.auth_confirmation_help_support),
                        onClick = onHelpClick,
                        modifier = Modifier.fillMaxWidth().padding(YooTheme.Instance.dimens.spaceM),
                    )
                }
            }
        }
    }
}
