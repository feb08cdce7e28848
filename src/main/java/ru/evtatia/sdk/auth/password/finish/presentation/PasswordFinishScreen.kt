/*
 * Draws the screen shown once a password change finishes: a scaffold with a close icon in the top
 * bar, a snackbar area for notices, and a body chosen by the UI state. Notices arrive on a channel
 * and are shown through a notice service built on one remembered SnackbarHostState, and the
 * Scaffold's NoticeHost receives that same instance. In the Content state the body holds an
 * empty-state block that takes the spare height, with a full-width button below it. In the Login
 * state the body stays empty. Close and button taps go straight to the caller's lambdas.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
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
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyState
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun PasswordFinishScreen(
    state: PasswordFinishUiState,
    notices: ReceiveChannel<Notice>,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // Kept across recompositions, and the same instance goes both to the notice service and to
    // NoticeHost below.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each notice taken from the channel calls its own show with the shared service.
    notices.observe { notice ->
        notice.show(noticeService)
    }

    // safeDrawingPadding moves the whole scaffold, top bar and snackbars included, clear of system
    // bars and cutouts.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                navigationClick = onCloseClick,
            )
        },
        snackbarHost = {
            NoticeHost(
                snackbarHostState = snackbarHostState,
                noticeService = noticeService
            )
        },
        backgroundColor = YooTheme.Instance.colors.background
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Login adds nothing here, so only the top bar and the snackbar host remain on screen.
            when (state) {
                is PasswordFinishUiState.Content -> ContentState(
                    onButtonClick = onButtonClick
                )
                is PasswordFinishUiState.Login -> Unit
            }
        }
    }
}

/**
 * Because this extends ColumnScope, weight(1f) below divides the parent Column's height. The empty
 * state takes all height the button leaves over, which keeps the button at the bottom.
 */
@Composable
private fun ColumnScope.ContentState(
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EmptyState(
            modifier = Modifier.fillMaxSize(),
            image = painterResource(R.drawable.ic_apply_m),
            title = stringResource(R.string.auth_change_password_finish_title),
            subtitle = stringResource(R.string.auth_change_password_finish_text)
        )
    }

    // The same spaceM value pads the button's start, end and bottom, with no top padding.
    val horizontal = YooTheme.Instance.dimens.spaceM
    PrimaryButton(
        text = stringResource(R.string.auth_change_password_finish_button),
        onClick = onButtonClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontal,
                end = horizontal,
                bottom = horizontal
            )
    )
}
