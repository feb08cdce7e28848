/*
 * Renders the login screen in its idle state with a filled number, no-op callbacks and an empty
 * notice channel.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun LoginEnterScreenPreview() {
    // Nothing is sent on this channel, so the preview shows no notices.
    val notices = remember { Channel<Notice>() }
     LoginEnterScreen(
         content = LoginEnterUiState.Content(
             isProgress = false,
             login = "79001234567"
         ),
         notices = notices,
         onNavigationClick = {},
         onLoginChanged = {},
         onActionClick = {}
     )
}
