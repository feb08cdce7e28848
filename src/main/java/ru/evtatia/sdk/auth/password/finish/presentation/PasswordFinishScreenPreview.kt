/*
 * Renders the finish screen in the IDE preview, once for each UI state, under the webbankirPalette
 * theme and with no-op click lambdas. Each preview remembers its own Notice channel, which nothing
 * ever sends to, so no snackbar shows.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview(showBackground = true)
private fun PasswordFinishScreenContentPreview() {
    val notices = remember { Channel<Notice>() }
    YooTheme(palette = webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Content,
            notices = notices,
            onCloseClick = {},
            onButtonClick = {},
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PasswordFinishScreenLoginPreview() {
    // The Login preview shows only the top bar over the background, since that state leaves the
    // body empty.
    val notices = remember { Channel<Notice>() }
    YooTheme(palette = webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Login,
            notices = notices,
            onCloseClick = {},
            onButtonClick = {},
        )
    }
}
