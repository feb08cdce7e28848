/*
 * Renders an access-consent screen as Compose UI driven by AuthFinishingSuccessUiState. The public
 * screen builds a Scaffold with a top bar and a snackbar host, then picks one of three private
 * composables by the state's subtype. The content state lists the requested scopes with allow and
 * decline buttons, the progress state shows a centred spinner, and the error state shows a retry
 * prompt. Notices come in through a channel and are shown through a notice service bound to the
 * same SnackbarHostState that the host displays.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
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
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyState
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Holds no state of its own beyond the remembered snackbar state, and every user action goes back
 * to the caller through a callback; onAccountError and onAcquireError are the retry actions for
 * the two error subtypes.
 */
@Composable
fun AuthFinishingSuccessScreen(
    state: AuthFinishingSuccessUiState,
    notices: ReceiveChannel<Notice>,
    onDecline: () -> Unit,
    onAllow: () -> Unit,
    onAccountError: () -> Unit,
    onAcquireError: () -> Unit,
    onClose: () -> Unit
) {

    // Remembered so it survives recomposition; the notice service and NoticeHost must share this
    // one instance, or notices would be queued on a state that no host displays.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarService = rememberNoticeService(snackbarHostState)
    // Each notice received from the channel is shown through snackbarService; since this is a
    // ReceiveChannel, each element is delivered to one receiver only.
    notices.observe { notice ->
        notice.show(snackbarService)
    }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = if (state !is AuthFinishingSuccessUiState.Content) {
                    // Progress and Error states get a close icon wired to onClose.
                    painterResource(R.drawable.ic_close_m)
                } else {
                    // Content shows no navigation icon, leaving the allow and decline buttons as
                    // the way forward.
                    null
                },
                navigationClick = onClose
            )
        },
        snackbarHost = {
            NoticeHost(
                snackbarHostState = snackbarHostState,
                noticeService = snackbarService,
                modifier = Modifier
            )
        },
        backgroundColor = YooTheme.Instance.colors.background,
        content = { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
            ) {
                // Only the part inside the Scaffold padding changes with the state; the top bar
                // and snackbar host stay in place.
                when (state) {
                    is AuthFinishingSuccessUiState.Content -> ContentState(state, onDecline, onAllow)
                    is AuthFinishingSuccessUiState.Progress -> ProgressState()
                    is AuthFinishingSuccessUiState.Error -> ErrorState(state, onAccountError, onAcquireError)
                }
            }
        },
    )
}

@Composable
private fun ContentState(content: AuthFinishingSuccessUiState.Content, onDecline: () -> Unit, onAllow: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this text column all leftover height, which pushes the two buttons to
        // the bottom of the screen.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM),
                text = stringResource(R.string.auth_allow_access_title),
                style = YooTheme.Instance.typography.title,
            )
            // The formatted subtitle is followed by one line per scope title, flattened across all
            // scopes: scopes with titles [x, y] and [z] append "— x\n— y\n— z\n". Empty scopes
            // leave only the subtitle.
            Text(
                modifier = Modifier.padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    top = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM
                ),
                text = stringResource(
                    R.string.auth_allow_access_subtitle,
                    content.applicationInfo.title
                ) + content.applicationInfo
                    .scopes
                    .flatMap { it.titles }
                    .joinToString(separator = "") { "— $it\n" },
                style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary)
            )
        }
        // Allow comes first as the primary action; the bottom padding on both buttons keeps them
        // apart and away from the edge.
        PrimaryButton(
            text = stringResource(R.string.auth_allow_access_positive_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                ),
            onClick = onAllow,
        )
        SecondaryButton(
            text = stringResource(R.string.auth_allow_access_negative_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                ),
            onClick = onDecline,
        )
    }
}

@Composable
private fun ErrorState(
    error: AuthFinishingSuccessUiState.Error,
    onAccountError: () -> Unit,
    onAcquireError: () -> Unit
) {
    // The title is the error's failure text. onAction is chosen by a when used as an expression
    // with no else branch, so it must cover every Error subtype to compile.
    EmptyState(
        modifier = Modifier.fillMaxSize(),
        image = painterResource(R.drawable.ic_close_m),
        title = error.failure,
        actionText = stringResource(R.string.auth_action_try_again),
        onAction = when (error) {
            is AuthFinishingSuccessUiState.Error.ErrorAccount -> onAccountError
            is AuthFinishingSuccessUiState.Error.ErrorAcquire -> onAcquireError
        }
    )
}

/**
 * The BoxScope receiver is needed for align(Alignment.Center), so this can only be called inside a
 * Box, as the screen does.
 */
@Composable
private fun BoxScope.ProgressState() {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = YooTheme.Instance.dimens.spaceM)
            .size(YooTheme.Instance.dimens.progressSize)
            .align(Alignment.Center),
        color = YooTheme.Instance.colors.tint,
        strokeWidth = YooTheme.Instance.dimens.progressStrokeWidth
    )
}
