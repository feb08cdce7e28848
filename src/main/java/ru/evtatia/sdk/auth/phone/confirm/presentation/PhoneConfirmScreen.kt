/*
 * Renders the phone code confirmation screen from a PhoneConfirmUiState and passes every user
 * action to callbacks, so these composables hold no screen state beyond scroll and snackbar
 * hosting. PhoneConfirmScreen builds the scaffold, shows notices read from a channel through a
 * notice service bound to the snackbar host, and hands Content state to ContentState. ContentState
 * lays out the title, code input, optional error, phone description, optional forgot button and
 * resend timer, then draws the progress indicator over them. While the state reports progress,
 * both the code input and the resend button are disabled.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ThemeColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.ThemeTextStyleProvider
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.TextButtonView
import ru.evtatia.sdk.guiCompose.views.form.ConfirmCodeInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun PhoneConfirmScreen(
    state: PhoneConfirmUiState,
    notices: ReceiveChannel<Notice>,
    type: ProcessType,
    productType: Config.ProductType,
    onBackClick: () -> Unit,
    onResendClick: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onTopBarClick: () -> Unit,
    onForgotClick: () -> Unit
) {
    // Remembered so the same host survives recomposition; the notice service below and the
    // NoticeHost in the scaffold both use this instance, which links shown notices to what is
    // drawn.
    val snackState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackState)
    // Created here rather than in ContentState so the top bar can read it for elevation while the
    // content column scrolls with it.
    val scrollState = rememberScrollState()
    // true once the content has been scrolled away from the top
    val scrolled by remember { derivedStateOf { scrollState.value > 0 } }

    // Each Notice received from the channel is shown through noticeService, which displays it in
    // the snackbar host set up in the Scaffold.
    notices.observe { it.show(noticeService) }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                navigationClick = onBackClick,
                actions = {
                    PhoneConfirmTopBarActions(productType, state, onTopBarClick)
                },
                elevated = scrolled
            )
        },
        snackbarHost = {
            NoticeHost(snackState, noticeService)
        },
        backgroundColor = ThemeColorProvider.get(),
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                // Init draws nothing inside the box, leaving only the top bar and background until
                // a Content state arrives.
                when (state) {
                    is PhoneConfirmUiState.Init -> Unit
                    is PhoneConfirmUiState.Content -> ContentState(
                        scrollState = scrollState,
                        content = state,
                        type = type,
                        onCodeChanged = onCodeChanged,
                        onResendClick = onResendClick,
                        onForgotClick = onForgotClick
                    )
                }
            }
        }
    )
}

/**
 * Lays out one Content state; it is emitted inside the caller's centered Box, so the
 * ProgressIndicator at the end is a sibling of the column and is drawn on top of it.
 */
@Composable
private fun ContentState(
    scrollState: ScrollState,
    content: PhoneConfirmUiState.Content,
    type: ProcessType,
    onCodeChanged: (String) -> Unit,
    onResendClick: () -> Unit,
    onForgotClick: () -> Unit
) {
    // Scrolls with the shared scrollState, so scrolling this column changes the top bar's
    // elevation; SpaceBetween separates the top group from the resend button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = YooTheme.Instance.dimens.spaceM),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleText(
                text = stringResource(id = R.string.auth_phone_confirm_title)
            )

            // Shows content.confirmCode in a field sized by codeLength and passes each edit to
            // onCodeChanged; input is disabled while isProgress is true. The test tags here and
            // below are the lookup keys for UI tests, so renaming one breaks those lookups.
            ConfirmCodeInputView(
                value = content.confirmCode,
                modifier = Modifier
                    .padding(top = YooTheme.Instance.dimens.spaceS)
                    .testTag("PhoneConfirmTestTags.smsCodeInput"),
                length = content.codeLength,
                enabled = content.isProgress.not(),
                onCodeChanged = { onCodeChanged(it) }
            )

            // Placed right under the input; it renders nothing when failure is null.
            CodeErrorText(text = content.failure)

            // The description string is formatted with the phone, so the whole line is left out
            // when no phone is known instead of formatting a null.
            if (content.phone != null) {
                DescriptionText(
                    text = stringResource(
                        id = R.string.auth_phone_confirm_description,
                        content.phone
                    )
                )
            }

            // The forgot action is offered only in the CHANGE_EMAIL process; every other process
            // type gets no button.
            if (type == ProcessType.CHANGE_EMAIL) {
                TextButtonView(
                    text = stringResource(id = R.string.auth_phone_confirm_forgot),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = YooTheme.Instance.dimens.spaceM,
                            top = YooTheme.Instance.dimens.spaceM,
                            end = YooTheme.Instance.dimens.spaceM
                        )
                        .testTag("PhoneConfirmTestTags.forgotButton"),
                    onClick = onForgotClick
                )
            }
        }

        // Receives a plain label, a timer format string and nextAvailableFrom; like the input it
        // is disabled during progress, so no resend can be clicked while a request runs.
        ResendTimerButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = YooTheme.Instance.dimens.spaceM)
                .testTag("PhoneConfirmTestTags.resendSmsButton"),
            textId = R.string.auth_phone_confirm_retry_action_text,
            formatId = R.string.auth_phone_confirm_retry_timer_text,
            time = content.nextAvailableFrom,
            enabled = content.isProgress.not(),
            onClick = onResendClick
        )
    }

    // showProgress follows isProgress, the same flag that disables the input and the resend
    // button.
    ProgressIndicator(showProgress = content.isProgress)
}

/**
 * Full-width title centered in the primary text color and title style.
 */
@Composable
private fun TitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PhoneConfirmTestTags.titleText"),
        color = YooTheme.Instance.colors.text.primary,
        style = YooTheme.Instance.typography.title,
        textAlign = TextAlign.Center
    )
}

/**
 * Phone description limited to two lines with an ellipsis, so a long phone or translation cannot
 * grow the layout further; its color comes from ThemeTextStyleProvider rather than the theme
 * colors.
 */
@Composable
private fun DescriptionText(text: String) {
    Text(
        text = text,
        color = ThemeTextStyleProvider.get(),
        style = YooTheme.Instance.typography.body,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = YooTheme.Instance.dimens.spaceS)
            .testTag("PhoneConfirmTestTags.descriptionText"),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        textAlign = TextAlign.Center
    )
}

/**
 * Shows the failure message in the theme's error color; a null message emits no composable, so no
 * empty padded space is left under the input.
 */
@Composable
private fun CodeErrorText(text: String?) {
    if (text != null) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = YooTheme.Instance.dimens.spaceS)
                .testTag("PhoneConfirmTestTags.codeErrorText"),
            color = YooTheme.Instance.colors.error,
            style = YooTheme.Instance.typography.caption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Center,
        )
    }
}
