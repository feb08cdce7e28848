/*
 * Two previews render AcceptTermsScreen with the same preview config and no-op callbacks,
 * differing only in isProgress, false then true, so the idle and loading button can be compared;
 * each passes a remembered empty Channel, so no notices appear.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.getPreviewConfigWebbankir

@PreviewDevice
@Composable
private fun AcceptTermsScreenContentPreview() {
    AcceptTermsScreen(
        content = AcceptTermsUiState.Content(
            isProgress = false
        ),
        notices = remember { Channel() },
        config = getPreviewConfigWebbankir(),
        onBackClick = {},
        onActionClick = {}
    )
}

@PreviewDevice
@Composable
private fun AcceptTermsScreenProgressPreview() {
    AcceptTermsScreen(
        content = AcceptTermsUiState.Content(
            isProgress = true
        ),
        notices = remember { Channel() },
        config = getPreviewConfigWebbankir(),
        onBackClick = {},
        onActionClick = {}
    )
}
