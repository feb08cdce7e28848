/*
 * Lays out the VK ID screen as a Scaffold with a top bar padded below the status bar, whose back
 * action calls actionCallback. It also holds a snackbar host fed from the notices channel and a
 * body chosen from the UI state.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeService
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Fills the available space and centres a spinner tinted with the theme's tint colour; this is the
 * body drawn for the Progress state.
 */
@Composable
private fun ProgressState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier,
            color = YooTheme.Instance.colors.tint
        )
    }
}

@Composable
internal fun VkIdScreen(
    state: VkIdUiState,
    notices: ReceiveChannel<Notice>,
    actionCallback: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the remembered snackbar host state, so the service is kept across recompositions
    // and rebuilt only if that state object changes.
    val noticeService = remember(snackbarHostState) { NoticeService(snackbarHostState) }

    // Each notice received from the channel shows itself through the service, which displays it in
    // the NoticeHost slot below.
    notices.observe { notice -> notice.show(noticeService) }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        snackbarHost = {
            NoticeHost(
                snackbarHostState = snackbarHostState, noticeService = noticeService
            )
        },
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationClick = actionCallback
            )
        },
        backgroundColor = YooTheme.Instance.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Progress is the only branch here, so any new VkIdUiState subtype needs its own
            // branch added.
            when (state) {
                is VkIdUiState.Progress -> ProgressState()
            }
        }
    }
}
