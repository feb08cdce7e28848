/*
 * Renders the screen shown after a QR sign-in succeeds: a top bar with a close icon, an
 * empty-state block with an image, a title and a subtitle, and a confirm button at the bottom. One
 * SnackbarHostState is shared by the notice service and NoticeHost, so each notice taken from the
 * channel appears in the Scaffold's snackbar slot. The close icon and the button both call the
 * same onClick.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.QrAuthConfig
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
fun QrAuthSuccessScreen(
    noticeChannel: ReceiveChannel<Notice>,
    config: QrAuthConfig?,
    onClick: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions; a fresh state each time would
    // leave the notice service and NoticeHost using different hosts.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice received from the channel is shown through the notice service.
    noticeChannel.observe { notice -> notice.show(noticeService) }
    Scaffold(
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                navigationClick = onClick
            )
        },
        snackbarHost = {
            NoticeHost(
                snackbarHostState = snackbarHostState,
                noticeService = noticeService
            )
        },
        backgroundColor = YooTheme.Instance.colors.background,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // weight(1f) gives this column all the height the button leaves free, so the
                // button stays pinned to the bottom of the screen.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    EmptyState(
                        modifier = Modifier.fillMaxSize(),
                        image = painterResource(id = R.drawable.ic_apply_m),
                        title = stringResource(id = R.string.auth_qr_success_title),
                        subtitle = config?.authQrSuccessSubtitle
                            ?: stringResource(id = R.string.auth_qr_success_subtitle)
                    )
                }

                // This button uses the same onClick as the close icon, so confirming and closing
                // behave the same.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = YooTheme.Instance.dimens.spaceM,
                            end = YooTheme.Instance.dimens.spaceM,
                            bottom = YooTheme.Instance.dimens.spaceM
                        ),
                    text = stringResource(R.string.auth_qr_success_ok),
                    onClick = onClick,
                )
            }
        }
    )
}
