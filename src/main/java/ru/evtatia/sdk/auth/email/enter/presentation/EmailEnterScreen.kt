/*
 * Renders a Compose screen where the user types an email address, with a title block, a
 * single-line input and a bottom action button. Texts come from RemoteConfig when isExtended is
 * true and from string resources otherwise. The typed text lives in local state seeded from
 * initialEmail, and every edit is also pushed to onEmailChanged so the caller can validate it. The
 * caller reports back through content: the error text, the progress flag and whether the email is
 * valid. Notices arriving on the channel are shown as snackbars through a notice service bound to
 * the same SnackbarHostState that the Scaffold hosts.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * The screen only reports events through its callbacks. onActionClick carries no email, so the
 * caller must keep the latest value it received from onEmailChanged.
 */
@Composable
fun EmailEnterScreen(
    content: EmailEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: Config,
    remoteConfig: RemoteConfig?,
    isExtended: Boolean,
    initialEmail: String? = null,
    onEmailChanged: (String) -> Unit,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit
) {
    // The host state is remembered so it survives recomposition. It has to be the same instance
    // for noticeService and for NoticeHost, or shown notices would not reach the displayed host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice received from the channel is displayed through noticeService.
    notices.observe { it.show(noticeService) }

    // remember has no key, so initialEmail is read only on first composition and later changes to
    // it are ignored. A missing initialEmail starts the field empty.
    val email = remember { mutableStateOf(initialEmail ?: "") }

    Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = { TopBarDefault(titleText = "", navigationClick = onBackClick) },
            snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
            backgroundColor = YooTheme.Instance.colors.background,
            content = {
                Column(
                        modifier = Modifier
                                .fillMaxSize()
                                .padding(it),
                ) {
                    // weight(1f) gives the scrolling column all the height the button does not
                    // use. This keeps the button pinned at the bottom while the title and input
                    // scroll above it.
                    Column(
                            modifier = Modifier
                                    .weight(1f)
                                    .verticalScroll(rememberScrollState())
                    ) {
                        // Both branches of TitleBlock use the same spacing, so only the text
                        // source differs between modes.
                        TitleBlock(config, remoteConfig, isExtended)

                        // The field is inactive while content.isProgress is true, which prevents
                        // edits during a pending request. It shows content.error, which comes from
                        // the caller.
                        TextInputView(
                                modifier = Modifier.padding(
                                        start = YooTheme.Instance.dimens.spaceM,
                                        top = YooTheme.Instance.dimens.spaceM,
                                        end = YooTheme.Instance.dimens.spaceM
                                ),
                                value = email.value,
                                onValueChange = {
                                    email.value = it
                                    onEmailChanged(it)
                                },
                                hint = stringResource(id = R.string.auth_email_enter_input_hint),
                                label = stringResource(id = R.string.auth_email_enter_input_label),
                                error = content.error,
                                active = !content.isProgress,
                                singleLine = true
                        )
                    }

                    // In extended mode a null remoteConfig or a null emailEnterActionText gives an
                    // empty label through orEmpty; the local resource is not used as a fallback.
                    val buttonText = if (isExtended) {
                        remoteConfig?.emailEnterActionText
                    } else {
                        stringResource(R.string.auth_email_enter_action_text)
                    }.orEmpty()

                    // The button shows loading during progress and stays disabled until
                    // content.emailIsValid is true.
                    PrimaryButton(
                            text = buttonText,
                            modifier = Modifier
                                    .padding(
                                            start = YooTheme.Instance.dimens.spaceM,
                                            top = YooTheme.Instance.dimens.spaceS,
                                            end = YooTheme.Instance.dimens.spaceM,
                                            bottom = YooTheme.Instance.dimens.spaceM
                                    )
                                    .fillMaxWidth(),
                            loading = content.isProgress,
                            enabled = content.emailIsValid,
                            onClick = onActionClick
                    )
                }
            }
    )
}

@Composable
private fun TitleBlock(
    config: Config,
    remoteConfig: RemoteConfig?,
    isExtended: Boolean
) {
    // Extended mode takes the title and subtitle from remoteConfig. Either one falls back to empty
    // text when remoteConfig or that field is null.
    if (isExtended) {
        Text(
                modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM),
                text = remoteConfig?.emailEnterScreenTitle.orEmpty(),
                style = YooTheme.Instance.typography.titleLarge
        )

        Text(
                modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceS,
                        end = YooTheme.Instance.dimens.spaceM,
                        bottom = 0.dp
                ),
                text = remoteConfig?.emailEnterScreenSubtitle.orEmpty(),
                color = YooTheme.Instance.colors.text.secondary,
                style = YooTheme.Instance.typography.body
        )
    } else {
        // Without extended mode the title is always the local resource, and only the subtitle
        // depends on config.
        Text(
                modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM),
                text = stringResource(R.string.auth_email_enter_screen_title),
                style = YooTheme.Instance.typography.titleLarge
        )

        // As an expression this when must cover every value, including null. Adding a new
        // EmailFillingReason therefore requires a new branch here. A null reason selects the
        // generic "other" text.
        val textId = when (config.emailFillingReason) {
            Config.EmailFillingReason.UPGRADE_STATUS -> R.string.auth_email_enter_info_upgrade_status_reason
            Config.EmailFillingReason.STATEMENTS -> R.string.auth_email_enter_info_statements_reason
            null -> R.string.auth_email_enter_info_other_reason
        }

        Text(
                modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceS,
                        end = YooTheme.Instance.dimens.spaceM,
                        bottom = 0.dp
                ),
                text = stringResource(id = textId),
                color = YooTheme.Instance.colors.text.secondary,
                style = YooTheme.Instance.typography.body
        )
    }
}
