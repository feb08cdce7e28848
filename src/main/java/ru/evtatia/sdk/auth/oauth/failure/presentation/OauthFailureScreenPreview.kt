/*
 * Previews OauthFailureScreen in its Content state with a remembered channel that never receives a
 * notice and remembered no-op callbacks, so clicks do nothing and no notice is ever shown.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun OauthFailureScreenPreview() {
    val notices = remember { Channel<Notice>() }
    val onActionClick: () -> Unit = remember {{}}
    val onBackClick: () -> Unit = remember {{}}

    OauthFailureScreen(
        state = OauthFailureUiState.Content,
        notices = notices,
        onActionClick = onActionClick,
        onBackClick = onBackClick
    )
}
