/*
 * Draws the authentication loading screen: a Scaffold with a close-icon top bar, a snackbar slot
 * for notices, and a body that shows either a centered progress spinner or an error empty state,
 * chosen from the given state. Notices from the channel are shown through a notice service bound
 * to the same SnackbarHostState that the Scaffold's NoticeHost displays, so both must keep sharing
 * that one instance. In the error body, isSocialAccountFailure decides which of the two retry
 * callbacks the action button calls.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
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
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyState
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun AuthLoadingScreen(
    state: AuthLoadingUiState,
    notices: ReceiveChannel<Notice>,
    onOAuthFailureClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so snackbars that are queued or
    // showing survive state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice handed to observe's callback shows itself through noticeService, so it lands in
    // this screen's snackbar host.
    notices.observe { notice -> notice.show(noticeService) }
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                navigationClick = onCloseClick
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background
    ) { paddings: PaddingValues ->
        Box(
            modifier = Modifier.fillMaxSize().padding(paddings)
        ) {
            // Progress gets the Box's own scope so the spinner can center itself in the padded
            // area, while Error receives both callbacks and wires up only one of them.
            when (state) {
                is AuthLoadingUiState.Progress -> ProgressState(this)
                is AuthLoadingUiState.Error -> ErrorState(state, onOAuthFailureClick, onTryAgainClick)
            }
        }
    }
}

/**
 * Takes BoxScope as a parameter rather than as a receiver, and uses with(boxScope) to bring align
 * into reach.
 */
@Composable
private fun ProgressState(boxScope: BoxScope) {
    CircularProgressIndicator(
        modifier = with(boxScope) {
            Modifier
                .padding(
                    horizontal = YooTheme.Instance.dimens.spaceM,
                )
                .size(YooTheme.Instance.dimens.progressSize)
                .align(Alignment.Center)
        },
        color = YooTheme.Instance.colors.tint,
        strokeWidth = YooTheme.Instance.dimens.progressStrokeWidth,
    )
}

@Composable
private fun ErrorState(
    error: AuthLoadingUiState.Error,
    onOAuthFailureClick: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    // With the flag set, the title is the OAuth failure string, the failure text becomes the
    // subtitle, and the action calls onOAuthFailureClick. For example, Error(failure = "x",
    // isSocialAccountFailure = true) shows "x" under the fixed title.
    if (error.isSocialAccountFailure) {
        EmptyState(
            modifier = Modifier.fillMaxSize(),
            image = painterResource(R.drawable.ic_close_m),
            title = stringResource(R.string.auth_oauth_failure_title),
            subtitle = error.failure,
            actionText = stringResource(R.string.auth_oauth_failure_action),
            onAction = onOAuthFailureClick
        )
    } else {
        // Otherwise the failure text itself is the title, there is no subtitle, and the action is
        // a try-again button that calls onTryAgainClick.
        EmptyState(
            modifier = Modifier.fillMaxSize(),
            image = painterResource(R.drawable.ic_close_m),
            title = error.failure,
            actionText = stringResource(R.string.auth_action_try_again),
            onAction = onTryAgainClick
        )
    }
}
