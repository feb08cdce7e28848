/*
 * Renders the accept-terms screen: a scaffold with a close-icon top bar, a scrollable body holding
 * a title, an HTML description and an optional SDK version line, and a primary action button below
 * that body. Every text is read from config.remoteConfig and falls back to an empty string when
 * the remote config or the field is null. Notices from the channel are shown through a notice
 * service bound to the same SnackbarHostState that the scaffold's NoticeHost displays. From
 * content only isProgress is read, and it switches the button into its loading mode; both clicks
 * go straight to the caller's lambdas.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Screen for accept terms
 *
 * @param content State of screen
 * @param notices Notices
 * @param config Auth configuration
 * @param onBackClick Back button click
 * @param onActionClick Action button click
 */
@Suppress("FunctionName")
@Composable
internal fun AcceptTermsScreen(
    content: AcceptTermsUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: Config,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // remoteConfig may be null; each read below goes through orEmpty, so the screen still renders,
    // with a blank title, description and button label.
    val remoteConfig = config.remoteConfig
    // remember keeps one SnackbarHostState across recompositions; a fresh instance each time would
    // leave the notice service writing to a host other than the one the scaffold shows.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    // The service wraps the same host state that NoticeHost receives below, which is what makes
    // shown notices appear in the scaffold's snackbar slot.
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice taken from the channel displays itself by calling show with this service.
    notices.observe { it.show(noticeService) }

    // safeDrawingPadding keeps the whole scaffold clear of system bars and cutouts, and the
    // paddingValues it hands to the content are applied to the outer column.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                navigationClick = onBackClick
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling body all the height left after the button, so a long
            // description scrolls while the button stays visible at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start
            ) {
                // The title alone uses only horizontal padding, so it sits directly under the top
                // bar.
                Text(
                    text = remoteConfig?.acceptTermsScreenTitle.orEmpty(),
                    modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM),
                    style = YooTheme.Instance.typography.title
                )
                // The description is passed as HTML text, styled as body text in the secondary
                // text colour.
                ClickableHtmlText(
                    modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM
                    ),
                    text = remoteConfig?.acceptTermsScreenDescription.orEmpty(),
                    style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary)
                )
                // The version line appears only when partnerCardsSdkVersion is non-null, with the
                // version formatted into the auth_sdk_version string resource.
                config.partnerCardsSdkVersion?.let { version ->
                    Text(
                        text = stringResource(id = R.string.auth_sdk_version, version),
                        modifier = Modifier.padding(
                            start = YooTheme.Instance.dimens.spaceM,
                            top = YooTheme.Instance.dimens.spaceM,
                            end = YooTheme.Instance.dimens.spaceM
                        ),
                        color = YooTheme.Instance.colors.text.secondary,
                        style = YooTheme.Instance.typography.caption
                    )
                }
            }
            // loading follows isProgress, so while progress is true the button shows its loading
            // state; onClick is passed unchanged in both states.
            PrimaryButton(
                text = remoteConfig?.acceptTermsScreenActionText.orEmpty(),
                modifier = Modifier
                    .padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceL,
                        end = YooTheme.Instance.dimens.spaceM,
                        bottom = YooTheme.Instance.dimens.spaceM
                    )
                    .fillMaxWidth(),
                loading = content.isProgress,
                onClick = onActionClick
            )
        }
    }
}
