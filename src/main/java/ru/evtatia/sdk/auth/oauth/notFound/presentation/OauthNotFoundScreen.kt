/*
 * Builds the screen for an OAuth sign-in whose service account is not connected: a title, an
 * optional service card and a subtitle scroll above two pinned buttons, one for registration and
 * one for login. Remote config texts replace the built-in string resources whenever they are
 * non-null. The two progress flags in the content state drive the buttons' spinners and enabled
 * states. Notices arriving on the channel are shown as snackbars, and clicks go straight out to
 * the caller's callbacks.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.subtitleColor
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.titleTopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagLargeView
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

/**
 * Holds no state of its own beyond snackbar plumbing, so whatever updates the content flags and
 * handles the callbacks owns the whole flow of this screen.
 */
@Composable
internal fun OauthNotFoundScreen(
    content: OauthNotFoundUiState.Content,
    notices: ReceiveChannel<Notice>,
    connected: ErrorOauthAccountNotConnected,
    config: RemoteConfig?,
    mapper: ResourceMapper,
    onCloseClick: () -> Unit,
    onRegistrationClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    // Remembering the host state keeps one instance across recompositions, and the notice service
    // is bound to that same instance, so notices shown through the service reach the NoticeHost
    // placed in the scaffold's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each Notice received from the channel is shown through the notice service bound to the
    // snackbar host.
    notices.observe { notice -> notice.show(noticeService) }

    // The safe drawing padding keeps the scaffold clear of system bars and cutouts, and the empty
    // title leaves only the close icon in the top bar.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            titleTopBarDefault(
                title = "",
                iconCloseClick = painterResource(id = R.drawable.ic_close_m),
                onActionBackButton = onCloseClick
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = backgroundColor(YooTheme),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // Scrollable part; the action buttons below stay pinned to the bottom
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The mapped name feeds both fallback texts and the card title, while the icon
                    // lookup decides whether the card appears at all.
                    val serviceName = mapper.mapServiceProviderToStringName(connected.service)
                    val icon = getServiceIcon(connected.service)

                    // A non-null remote title is shown as it stands and ignores the service name,
                    // which is only formatted into the built-in resource string.
                    Text(
                        modifier = Modifier.padding(
                            horizontal = YooTheme.Instance.dimens.spaceM(),
                            vertical = 0.dp
                        ),
                        text = config?.oauthNotFoundTitle ?: stringResource(R.string.auth_oauth_not_found_title, serviceName),
                        style = YooTheme.Instance.typography.title()
                    )

                    // The card appears only for providers that have a logo. Its description
                    // prefers the phone, then the email, and falls back to an empty string when
                    // both are null.
                    icon?.let {
                        ItemImageTagLargeView(
                            title = serviceName,
                            description = connected.phone ?: connected.email ?: "",
                            itemImagePainter = painterResource(it),
                            shapeType = IconShapeType.CIRCLE,
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = YooTheme.Instance.dimens.spaceM(),
                                end = 0.dp,
                                bottom = 0.dp
                            )
                        )
                    }

                    // Uses the same rule as the title: a non-null remote text wins, and otherwise
                    // the resource string is formatted with the service name.
                    Text(
                        modifier = Modifier
                            .padding(
                                start = YooTheme.Instance.dimens.spaceM(),
                                top = YooTheme.Instance.dimens.spaceM(),
                                end = YooTheme.Instance.dimens.spaceM(),
                                bottom = 0.dp
                            ),
                        text = config?.oauthNotFoundText ?: stringResource(R.string.auth_oauth_not_found_subtitle, serviceName),
                        style = YooTheme.Instance.typography.body().copy(
                            color = subtitleColor(YooTheme)
                        )
                    )
                }

                // Registration shows its own spinner while running and is disabled while a login
                // runs, so the two requests are not started side by side.
                PrimaryButton(
                    modifier = Modifier
                        .padding(
                            start = YooTheme.Instance.dimens.spaceM(),
                            end = YooTheme.Instance.dimens.spaceM(),
                            bottom = YooTheme.Instance.dimens.spaceM()
                        )
                        .fillMaxWidth(),
                    text = config?.oauthNotFoundEnrollmentTitle ?: stringResource(R.string.auth_oauth_not_found_action_text),
                    isLoading = content.isRegistrationProgress,
                    enabled = !content.isLoginProgress
                ) {
                    onRegistrationClick()
                }

                // Mirrors the primary button: it shows a spinner during login and is disabled
                // while a registration runs.
                SecondaryButton(
                    modifier = Modifier
                        .padding(
                            start = YooTheme.Instance.dimens.spaceM(),
                            end = YooTheme.Instance.dimens.spaceM(),
                            bottom = YooTheme.Instance.dimens.spaceM()
                        )
                        .fillMaxWidth(),
                    text = config?.oauthNotFoundLoginTitle ?: stringResource(R.string.auth_oauth_not_found_secondary_action_text),
                    isLoading = content.isLoginProgress,
                    enabled = !content.isRegistrationProgress
                ) {
                    onLoginClick()
                }
            }
        }
    )
}

/**
 * Maps a provider to its logo drawable: SBER, VK and ESIA each get one, and any other provider
 * yields null, which hides the service card on the screen.
 */
private fun getServiceIcon(service: OauthServiceProvider): Int? {
    return when (service) {
        OauthServiceProvider.SBER -> R.drawable.ic_sber_logo
        OauthServiceProvider.VK -> R.drawable.ic_vk_logo
        OauthServiceProvider.ESIA -> R.drawable.ic_esia_logo
        else -> null
    }
}
