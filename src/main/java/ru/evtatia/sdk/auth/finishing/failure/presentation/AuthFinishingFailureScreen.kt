/*
 * Renders a screen with a top bar that has only a close icon, a snackbar area fed by notices from
 * a channel and, in the Content state, a title, the failure text and one or two buttons. The
 * caller owns the state and all three click callbacks, and the screen only forwards taps. One
 * remembered SnackbarHostState is shared by the notice service and by NoticeHost in the scaffold,
 * so notices shown through the service appear in that host.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Holds no state of its own: it reads state and the channel and reports taps through the
 * callbacks, so any change of state or screen happens in the caller.
 */
@Composable
internal fun AuthFinishingFailureScreen(
    state: AuthFinishingFailureUiState,
    notices: ReceiveChannel<Notice>,
    onSupportClick: () -> Unit,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
) {

    // Remembered so the snackbar queue survives recomposition; a fresh instance on each pass would
    // lose a snackbar that is already showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState = snackbarHostState)

    // Keyed on noticeService, so the lambda given to observe stays the same object until the
    // service itself changes.
    val noticeCollector: suspend (Notice) -> Unit = remember(noticeService) {
        { notice: Notice ->
            notice.show(noticeService)
        }
    }

    // Passes the collector to observe for this channel; the collector shows each notice it is
    // given through noticeService rather than drawing anything here.
    notices.observe(noticeCollector)

    // safeDrawingPadding keeps the whole scaffold, top bar included, clear of system bars and
    // cutouts.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                navigationClick = onCloseClick
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background,
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues = paddingValues),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Only Content draws a body; in Init the box stays empty, so the user sees just the
            // top bar and the background.
            if (state is AuthFinishingFailureUiState.Content) ContentState(
                content = state,
                onSupportClick = onSupportClick,
                onButtonClick = onButtonClick,
            )
        }
    }
}

@Composable
private fun ContentState(
    content: AuthFinishingFailureUiState.Content,
    onSupportClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) makes this column take all the height the buttons leave, which pushes the
        // buttons to the bottom of the screen.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(R.string.auth_finishing_failure_title),
                modifier = Modifier
                    .padding(horizontal = YooTheme.Instance.dimens.spaceM),
                style = YooTheme.Instance.typography.title,
            )
            // The failure text is a plain string from the caller, drawn below the title in the
            // body style with the secondary text colour.
            Text(
                text = content.failure,
                modifier = Modifier
                    .padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM,
                    ),
                style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary),
            )
        }

        // When showSupportButton is false, which is its default in Content, only the primary
        // button is drawn at the bottom.
        if (content.showSupportButton) {
            SecondaryButton(
                text = stringResource(R.string.auth_finishing_failure_support_button),
                onClick = onSupportClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM,
                    ),
            )
        }

        // Padded on every side, while the support button has no bottom padding, so the spaceM gap
        // between the two buttons comes only from this button's top padding.
        PrimaryButton(
            text = stringResource(R.string.auth_finishing_failure_button),
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(YooTheme.Instance.dimens.spaceM),
        )
    }
}
