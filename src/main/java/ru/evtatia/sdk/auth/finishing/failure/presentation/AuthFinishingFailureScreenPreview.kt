/*
 * Shows the screen in the IDE preview in the Content state with the support button on, so the
 * title, the default error text and both buttons all appear; the callbacks do nothing.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import androidx.compose.ui.res.stringResource

@Preview
@Composable
private fun AuthFinishingFailureScreenPreview() {
    // Nothing is ever sent on this channel, so no snackbar appears in the preview.
    val notices = remember { Channel<Notice>() }
    AuthFinishingFailureScreen(
        state = AuthFinishingFailureUiState.Content(
            showSupportButton = true,
            failure = stringResource(R.string.auth_default_error)
        ),
        notices = notices,
        onSupportClick = {},
        onButtonClick = {},
        onCloseClick = {}
    )
}
