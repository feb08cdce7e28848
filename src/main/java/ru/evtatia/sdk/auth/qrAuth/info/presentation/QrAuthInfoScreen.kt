/*
 * Renders a QR-login confirmation screen in Jetpack Compose, picking its body from the
 * QrAuthInfoUiState it receives. QrAuthInfoScreen owns the scaffold, top bar and snackbar host,
 * and shows each notice that arrives on the channel it is given. The private composables below
 * draw one state each and report taps through the callbacks passed down to them. Apart from the
 * remembered snackbar host, this code keeps no state, so the caller changes the screen by
 * supplying a new state value.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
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
 * Entry point for the screen. A null config, or a null field inside it, makes the logo and title
 * fall back to the module's own drawable and string resources.
 */
@Composable
fun QrAuthInfoScreen(
    state: QrAuthInfoUiState,
    notices: ReceiveChannel<Notice>,
    config: QrAuthConfig?,
    onClose: () -> Unit,
    onAccept: () -> Unit,
    onDeny: () -> Unit,
    onTryAgain: () -> Unit,
) {
    // remember keeps the same SnackbarHostState across recompositions. A fresh instance on each
    // pass would drop any snackbar already queued or showing.
    val snackbarHostState = remember { SnackbarHostState() }
    // The notice service is built on this host, and NoticeHost below receives both, so notices
    // shown through the service appear in this scaffold's snackbar slot.
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each Notice received from the channel is shown through noticeService.
    notices.observe { notice ->
        notice.show(noticeService)
    }
    // statusBarsPadding keeps the scaffold below the status bar. The top bar has an empty title
    // and a close icon that calls onClose.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                navigationClick = onClose
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.Instance.colors.background,
    ) {
        // padding(it) applies the scaffold's inner padding, so the body does not sit underneath
        // the top bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
        ) {
            // Exactly one body is drawn per composition, chosen by the runtime type of state.
            when (state) {
                is QrAuthInfoUiState.Progress -> {
                    ProgressState()
                }

                is QrAuthInfoUiState.Content -> {
                    // The Column's own scope is passed along so ContentState can use weight, which
                    // exists only inside a ColumnScope.
                    ContentState(
                        columnScope = this,
                        content = state,
                        config = config,
                        onAccept = onAccept,
                        onDeny = onDeny
                    )
                }

                is QrAuthInfoUiState.ErrorInfo -> {
                    ErrorInfoState(info = state, onTryAgain = onTryAgain)
                }

                is QrAuthInfoUiState.ErrorAccept -> {
                    // The retry action here calls onAccept, so retrying repeats the accept action.
                    // The ErrorInfo branch above uses onTryAgain instead.
                    ErrorAcceptState(accept = state, onTryAgain = onAccept)
                }
            }
        }
    }
}

/**
 * Draws the confirmation body: a logo, a title and the device info, followed by accept and deny
 * buttons.
 */
@Composable
private fun ContentState(
    columnScope: ColumnScope,
    content: QrAuthInfoUiState.Content,
    config: QrAuthConfig?,
    onAccept: () -> Unit,
    onDeny: () -> Unit
) {
    // Entering the column scope is what makes Modifier.weight resolve in the next line.
    with(columnScope) {
        // weight(1f) gives this box all the height left over after the two buttons are measured,
        // which pins the buttons to the bottom of the screen.
        Box(modifier = Modifier.weight(1f)) {
            Column {
                // Uses config.authQrInfoLogo when config and that field are both non-null;
                // otherwise it uses ic_yoo_logo_round.
                Image(
                    painter = painterResource(config?.authQrInfoLogo ?: R.drawable.ic_yoo_logo_round),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = YooTheme.Instance.dimens.spaceM)
                        .size(YooTheme.Instance.dimens.iconLarge),
                )
                // Uses the configured title when present, else the auth_qr_info_title string.
                Text(
                    text = config?.authQrInfoTitle ?: stringResource(R.string.auth_qr_info_title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = YooTheme.Instance.dimens.spaceM,
                            top = YooTheme.Instance.dimens.spaceM,
                            end = YooTheme.Instance.dimens.spaceM
                        ),
                    style = YooTheme.Instance.typography.title,
                    textAlign = TextAlign.Center,
                )
                // content.info is inserted as the format argument of auth_qr_info_subtitle. The
                // test tag lets UI tests find this text.
                Text(
                    text = stringResource(R.string.auth_qr_info_subtitle, content.info),
                    modifier = Modifier
                        .testTag("QrAuthInfoScreenTestTags.deviceInfo")
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = YooTheme.Instance.dimens.spaceM,
                            top = YooTheme.Instance.dimens.spaceM,
                            end = YooTheme.Instance.dimens.spaceM
                        ),
                    style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The accept button calls onAccept. Its bottom padding separates it from the deny button
        // below.
        PrimaryButton(
            text = stringResource(R.string.auth_qr_info_accept),
            modifier = Modifier
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                )
                .fillMaxWidth(),
            onClick = onAccept,
        )
        SecondaryButton(
            text = stringResource(R.string.auth_qr_info_deny),
            modifier = Modifier
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                )
                .fillMaxWidth(),
            onClick = onDeny,
        )
    }
}

/**
 * Shown while the state is Progress.
 */
@Composable
private fun ProgressState() {
    ProgressIndicator(true)
}

/**
 * Shows the failure text from an ErrorAccept state under a shared failure title. This layout
 * matches ErrorInfoState; only the state type and the retry callback it receives differ.
 */
@Composable
private fun ErrorAcceptState(accept: QrAuthInfoUiState.ErrorAccept, onTryAgain: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        EmptyState(
            image = painterResource(id = R.drawable.ic_close_m),
            title = stringResource(id = R.string.auth_qr_failure_title_fail),
            subtitle = accept.failure,
            actionText = stringResource(id = R.string.auth_action_try_again),
            onAction = onTryAgain
        )
    }
}

/**
 * Shows the failure text from an ErrorInfo state. Its retry button calls whatever callback the
 * caller passed in, which is onTryAgain from QrAuthInfoScreen.
 */
@Composable
private fun ErrorInfoState(info: QrAuthInfoUiState.ErrorInfo, onTryAgain: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        EmptyState(
            image = painterResource(id = R.drawable.ic_close_m),
            title = stringResource(id = R.string.auth_qr_failure_title_fail),
            subtitle = info.failure,
            actionText = stringResource(id = R.string.auth_action_try_again),
            onAction = onTryAgain
        )
    }
}
