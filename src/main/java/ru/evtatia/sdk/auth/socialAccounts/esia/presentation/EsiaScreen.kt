/*
 * Shows the ESIA binding screen as a Scaffold with a top bar, a snackbar host for notices and a
 * body that is filled only in the Waiting state. Notices from the incoming channel are passed to
 * observe with a handler that shows each one through a notice service. That service and NoticeHost
 * are built on the same SnackbarHostState, so notices shown through the service appear in this
 * screen's snackbar slot.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ThemeColorProvider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyState
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun EsiaScreen(
    state: EsiaUiState,
    notices: ReceiveChannel<Notice>,
    onNavigationClick: () -> Unit,
    onCancel: () -> Unit,
) {
    // Remembered so that every recomposition reuses one host state, which the notice service and
    // NoticeHost must share.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Keyed on noticeService so the handler is rebuilt only when the service changes, giving
    // observe a stable lambda between recompositions.
    val onNotice: suspend (Notice) -> Unit = remember(noticeService) {
        { notice -> notice.show(noticeService) }
    }
    notices.observe(onNotice)
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationClick = onNavigationClick,
            )
        },
        snackbarHost = {
            NoticeHost(
                snackbarHostState = snackbarHostState,
                noticeService = noticeService,
            )
        },
        backgroundColor = ThemeColorProvider.backgroundColor,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // Any other state, such as Empty, leaves the column blank, so only the top bar and the
            // snackbar host remain.
            if (state is EsiaUiState.Waiting) {
                WaitingState(onCancel)
            }
        }
    }
}

/**
 * Fills the body with a pending image, a title, a subtitle and one action button whose tap is
 * forwarded to onCancel.
 */
@Composable
private fun WaitingState(onCancel: () -> Unit) {
    EmptyState(
        modifier = Modifier.fillMaxSize(),
        image = painterResource(R.drawable.ic_pending_m),
        title = stringResource(R.string.auth_bindind_esia_waiting_title),
        subtitle = stringResource(R.string.auth_bindind_social_account_waiting_subtitle),
        actionText = stringResource(R.string.auth_bindind_social_account_waiting_action),
        onAction = onCancel,
    )
}
