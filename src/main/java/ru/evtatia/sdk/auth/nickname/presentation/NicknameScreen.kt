/*
 * Draws a nickname entry screen: a scaffold with a back-arrow top bar and a snackbar host,
 * wrapping a scrollable title and single-line input above a submit button at the bottom.
 * NicknameScreen owns the snackbar state and passes notices from the channel into it, while
 * ContentState draws the form. Typed text lives in local state and each accepted edit is passed up
 * through onNicknameChange. The incoming content drives the rest: isProgress locks the input and
 * shows progress on the button, and the button is enabled only when content.nickname is non-empty,
 * not when the local text is.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.submitButton
import ru.evtatia.sdk.guiCompose.views.form.textInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TitleTopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * An edit longer than this is dropped whole, not truncated: pasting 101 characters leaves the
 * field unchanged and onNicknameChange is not called.
 */
private const val NICKNAME_MAX_LENGTH = 100

@Composable
internal fun NicknameScreen(
    content: NicknameUiState.Content,
    notices: ReceiveChannel<Notice>,
    title: String,
    onNicknameChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    // The same SnackbarHostState backs both the notice service and NoticeHost below, so notices
    // shown through the service appear in this scaffold's snackbar area.
    val state = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(state)
    notices.observe { notice ->
        notice.show(noticeService)
    }
    // Back navigation is wired both through onBackClickAction and the icon button's onClick, both
    // calling onBack.
    Scaffold(
        topBar = {
            TitleTopBarDefault(
                title = "",
                onBackClickAction = onBack,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        backgroundColor = YooTheme.Instance.colors.background,
        snackbarHost = { NoticeHost(state, noticeService) },
        modifier = Modifier.safeDrawingPadding()
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
        ) {
            // The Box applies the scaffold's inner padding so the form does not sit under the top
            // bar.
            ContentState(
                content = content,
                onNicknameChange = onNicknameChange,
                title = title,
                onSubmit = onSubmit
            )
        }
    }
}

@Composable
private fun ContentState(
    content: NicknameUiState.Content,
    title: String,
    onNicknameChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Remembered without a key, so this is seeded from content.nickname only on first composition;
    // later changes to content.nickname do not overwrite what the user has typed.
    val nickname = remember {
        mutableStateOf(content.nickname)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) gives this scrolling column all height left after the button, keeping the
        // submit button at the bottom however long the content gets.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = YooTheme.Instance.dimens.spaceM)
                    .testTag("NicknameScreenTestTags.titleText"),
                text = title,
                style = YooTheme.Instance.typography.titleLarge
            )

            // The input is disabled while content.isProgress is true, so the nickname cannot
            // change during a submission.
            textInputView(
                modifier = Modifier
                    .padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM
                    )
                    .testTag("NicknameScreenTestTags.nicknameInput"),
                value = nickname.value,
                onValueChange = { newValue ->
                    if (newValue.length <= NICKNAME_MAX_LENGTH) {
                        // The local value is set first so the field shows the edit at once, before
                        // the parent's state round-trip.
                        nickname.value = newValue
                        onNicknameChange(newValue)
                    }
                },
                label = stringResource(R.string.auth_nickname_input_label),
                enabled = content.isProgress.not(),
                singleLine = true
            )
        }
        // enabled reads content.nickname rather than the local text, so the button only turns on
        // once the parent reflects the onNicknameChange value back into content.
        submitButton(
            modifier = Modifier
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    top = YooTheme.Instance.dimens.spaceL,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                )
                .fillMaxWidth()
                .testTag("NicknameScreenTestTags.submitButton"),
            text = stringResource(R.string.auth_nickname_action_text),
            onClick = onSubmit,
            isProgress = content.isProgress,
            enabled = content.nickname.isNotEmpty()
        )
    }
}
