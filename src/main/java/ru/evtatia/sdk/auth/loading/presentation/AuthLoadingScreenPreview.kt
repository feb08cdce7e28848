/*
 * Compose previews of the loading screen, one for each state, with no-op callbacks and a
 * remembered Channel that nothing ever sends to, so no notices appear.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
private fun AuthLoadingScreenProgressPreview() {
    AuthLoadingScreen(
        state = AuthLoadingUiState.Progress,
        notices = remember { Channel<Notice>() },
        onOAuthFailureClick = { },
        onTryAgainClick = { },
        onCloseClick = { }
    )
}

@Composable
private fun AuthLoadingScreenErrorPreview() {
    // Sets isSocialAccountFailure to true, so this preview shows the OAuth failure layout with the
    // failure text as subtitle.
    AuthLoadingScreen(
        state = AuthLoadingUiState.Error(
            failure = "dsds",
            isSocialAccountFailure = true
        ),
        notices = remember { Channel<Notice>() },
        onOAuthFailureClick = { },
        onTryAgainClick = { },
        onCloseClick = { }
    )
}
