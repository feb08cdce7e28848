/*
 * Draws a Compose screen that asks the user to allow or deny issuing an aux token, and picks one
 * of three bodies from the given AuxTokenIssueUiState. Content shows a title, the account's avatar
 * and name, the application's subtitle with its scope list, and allow and deny buttons. Progress
 * shows a centred spinner. Error shows the failure with a retry action. Notices from the channel
 * become snackbars through a notice service and a NoticeHost that share one SnackbarHostState, so
 * the caller only supplies state, the channel and the three click callbacks.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueUiState.Content
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueUiState.Progress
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
import ru.evtatia.sdk.guiCompose.views.topbar.titleTopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun AuxTokenIssueScreen(
    state: AuxTokenIssueUiState,
    notices: ReceiveChannel<Notice>,
    onCloseClick: () -> Unit,
    onAllowClick: () -> Unit,
    onDenyClick: () -> Unit,
) {
    // Remembered so the same host state survives recomposition; both rememberNoticeService and the
    // scaffold's NoticeHost get this instance, which is how a notice shown through the service
    // ends up in this screen's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each notice taken from the channel is shown through noticeService, so callers push messages
    // by sending to the channel instead of changing the state.
    observe(notices) { notice ->
        notice.show(noticeService)
    }
    // safeDrawingPadding keeps everything clear of system bars and cutouts; the top bar has an
    // empty title and only the close icon, which calls onCloseClick.
    Scaffold(
        modifier = Modifier
            .safeDrawingPadding(),
        topBar = {
            titleTopBarDefault(
                title = "",
                secondaryButtonIcon = painterResource(id = R.drawable.ic_close_m),
                onSecondaryButtonClick = onCloseClick,
            )
        },
        snackbarHost = {
            NoticeHost(
                hostState = snackbarHostState,
                noticeService = noticeService
            )
        },
        backgroundColor = YooTheme.Instance.colors.background
    ) {
        // padding(it) applies the Scaffold's inner padding so the body starts below the top bar
        // instead of being drawn under it.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            when (state) {
                is Content -> {
                    ContentState(
                        content = state,
                        onAllowClick = onAllowClick,
                        onDenyClick = onDenyClick,
                    )
                }

                is Progress -> {
                    ProgressState()
                }

                is AuxTokenIssueUiState.Error -> {
                    // Retrying reuses onAllowClick, so "try again" repeats the allow action rather
                    // than calling a separate callback.
                    ErrorState(
                        error = state,
                        onTryAgainClick = onAllowClick
                    )
                }
            }
        }
    }
}

/**
 * The ColumnScope receiver is what makes weight available here; the inner column takes all free
 * height, which pushes both buttons to the bottom of the screen.
 */
@Composable
private fun ColumnScope.ContentState(
    content: Content,
    onAllowClick: () -> Unit,
    onDenyClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .weight(1f),
        verticalArrangement = Arrangement.Top,
    ) {
        TitleText()
        UserAccountInfo(account = content.account)
        SubtitleText(info = content.applicationInfo)
    }
    // While isIssuingToken is true this button shows its loading look, so the user can see the
    // allow request is still running.
    PrimaryButton(
        text = stringResource(R.string.auth_allow_access_positive_action),
        modifier = Modifier
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                end = YooTheme.Instance.dimens.spaceM,
                bottom = YooTheme.Instance.dimens.spaceM,
            )
            .fillMaxWidth(),
        loading = content.isIssuingToken,
        onClick = onAllowClick
    )
    // Disabled for the same flag, so the user cannot deny while a token is being issued.
    SecondaryButton(
        text = stringResource(R.string.auth_allow_access_negative_action),
        modifier = Modifier
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                end = YooTheme.Instance.dimens.spaceM,
                bottom = YooTheme.Instance.dimens.spaceM,
            )
            .fillMaxWidth(),
        enabled = !content.isIssuingToken,
        onClick = onDenyClick
    )
}

@Composable
private fun ErrorState(
    error: AuxTokenIssueUiState.Error,
    onTryAgainClick: () -> Unit,
) {
    // Reuses the close icon as the picture and shows error.failure as the description text.
    EmptyState(
        modifier = Modifier
            .padding(horizontal = YooTheme.Instance.dimens.spaceM)
            .fillMaxSize(),
        painter = painterResource(id = R.drawable.ic_close_m),
        description = error.failure,
        actionText = stringResource(id = R.string.auth_action_try_again),
        onAction = onTryAgainClick
    )
}

@Composable
private fun ProgressState() {
    // fillMaxSize with centre alignment places the spinner in the middle of the whole body area.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier,
            color = YooTheme.Instance.colors.tint
        )
    }
}

@Composable
private fun SubtitleText(info: ApplicationInfo) {
    // every scope title goes on its own dash-prefixed line
    val scopeItems =
        info.scopes.flatMap { it.titles }.joinToString(separator = "") {
            "\u2014 " + it + "\n"
        }
    // The formatted subtitle, with the application title filled in, is followed directly by the
    // scope lines. For scopes whose titles are ["Read"] and ["Pay"], scopeItems is "— Read\n—
    // Pay\n", so the text ends with a newline. With no scopes, only the subtitle is shown.
    val subtitleText =
        stringResource(R.string.auth_allow_access_subtitle, info.title) + scopeItems
    Text(
        text = subtitleText,
        style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary),
        modifier = Modifier
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                top = YooTheme.Instance.dimens.spaceS,
                end = YooTheme.Instance.dimens.spaceM,
                bottom = 0.dp,
            )
    )
}

@Composable
private fun TitleText() {
    // Top padding of spaceM with a zero bottom leaves the gap below the title to the account row's
    // own top padding.
    Text(
        text = stringResource(R.string.auth_allow_access_title),
        style = YooTheme.Instance.typography.title,
        modifier = Modifier
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                top = YooTheme.Instance.dimens.spaceM,
                end = YooTheme.Instance.dimens.spaceM,
                bottom = 0.dp,
            )
    )
}

@Composable
private fun UserAccountInfo(account: UserAccount) {
    // The row uses the larger spaceL top padding, which sets this gap apart from the smaller
    // spaceS gap before the subtitle.
    Row(
        modifier = Modifier
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                top = YooTheme.Instance.dimens.spaceL,
                end = YooTheme.Instance.dimens.spaceM,
                bottom = 0.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same placeholder drawable is used while the avatar loads and when loading fails, so
        // the circle is never empty; Crop fills the circular clip without stretching the image.
        AsyncImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(YooTheme.Instance.dimens.iconLarge),
            model = account.avatar.url,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.auth_ic_avatar_placeholder),
            error = painterResource(id = R.drawable.auth_ic_avatar_placeholder),
            contentScale = ContentScale.Crop,
        )
        // orEmpty turns a missing display name into an empty string, so the row still lays out
        // next to the avatar.
        Text(
            text = account.displayName.title.orEmpty(),
            style = YooTheme.Instance.typography.body,
            modifier = Modifier
                .padding(
                    horizontal = YooTheme.Instance.dimens.spaceM,
                    vertical = 0.dp,
                )
        )
    }
}
