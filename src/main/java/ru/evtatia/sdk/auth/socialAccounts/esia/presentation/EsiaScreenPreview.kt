/*
 * Previews the screen in the Waiting state, using an empty notice channel and no-op callbacks. All
 * three are remembered, so a recomposition reuses the same instances.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun EsiaScreenPreview() {
    val notices = remember { Channel<Notice>() }
    val onNavigationClick = remember { {} }
    val onCancel = remember { {} }
    EsiaScreen(
        state = EsiaUiState.Waiting,
        notices = notices,
        onNavigationClick = onNavigationClick,
        onCancel = onCancel,
    )
}
