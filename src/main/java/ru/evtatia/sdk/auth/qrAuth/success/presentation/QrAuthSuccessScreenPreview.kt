/*
 * Previews the QR sign-in success screen with no config, so the default subtitle is shown.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview(
    name = "Preview theme",
    showBackground = true
)
@Composable
private fun QrAuthSuccessScreenPreview() {
    // Nothing is ever sent on this channel, so the preview shows no notices.
    val noticeChannel = remember { Channel<Notice>() }
    // A remembered no-op lambda for both the close icon and the button.
    val actionCallback = remember { {} }
    return QrAuthSuccessScreen(
        noticeChannel = noticeChannel,
        config = null,
        onClick = actionCallback
    )
}
