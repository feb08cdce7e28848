/*
 * Shows NicknameScreen with a fixed nickname, no progress, a real title string and no-op
 * callbacks, so the layout can be viewed without any state holder.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
private fun NicknameScreenPreview() {
    NicknameScreen(
        content = NicknameUiState.Content(
            nickname = "John",
            isProgress = false
        ),
        notices = remember { Channel<Notice>() },
        title = stringResource(R.string.auth_nickname_title_change_name),
        onNicknameChange = {},
        onSubmit = {},
        onBack = {}
    )
}
