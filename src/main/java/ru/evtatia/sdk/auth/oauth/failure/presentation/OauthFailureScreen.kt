/*
 * Renders the OAuth failure screen inside a Scaffold with an untitled top bar for back navigation,
 * a snackbar-based notice host and a body chosen from the UI state. Notices come in through a
 * channel, are observed while the screen is composed, and are shown through a notice service tied
 * to the same SnackbarHostState that NoticeHost displays. In the Content state an EmptyState is
 * drawn, and its action button and the top bar's back button call the caller's callbacks.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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

/**
 * Oauth failure screen
 */
@Composable
fun OauthFailureScreen(
    state: OauthFailureUiState,
    notices: ReceiveChannel<Notice>,
    onActionClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // The host state is remembered so it lasts across recompositions, and the notice service and
    // NoticeHost must share this single instance for shown notices to appear.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each Notice received from the channel is passed to the notice service to be displayed.
    notices.observe {
        it.show(noticeService)
    }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationClick = onBackClick
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background,
        content = { paddingValues: PaddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                when (state) {
                    is OauthFailureUiState.Content -> {
                        ContentState(onActionClick = onActionClick)
                    }
                }
            }
        }
    )
}

@Composable
private fun ContentState(onActionClick: () -> Unit) {
    // The image, title, subtitle and action text come from the auth module's resources, with
    // horizontal padding from the theme's spaceM, and fillMaxSize lets the empty state fill the
    // padded content area.
    EmptyState(
        modifier = Modifier
            .padding(horizontal = YooTheme.Instance.dimens.spaceM)
            .fillMaxSize(),
        image = painterResource(id = R.drawable.ic_close_m),
        title = stringResource(id = R.string.auth_oauth_failure_title),
        subtitle = stringResource(id = R.string.auth_oauth_failure_subtitle),
        actionText = stringResource(id = R.string.auth_oauth_failure_action),
        onAction = onActionClick
    )
}
