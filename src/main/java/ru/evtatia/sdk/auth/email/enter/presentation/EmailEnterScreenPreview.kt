/*
 * Shows a design-time preview of the email entry screen in its idle state: empty email, no error
 * or progress, debug settings hidden and every callback a no-op.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

@Preview(showBackground = true)
@Composable
private fun EmailEnterScreenPreview() {
    EmailEnterScreen(
        uiState = EmailEnterUiState.Content(isProgress = false),
        events = remember { Channel() },
        config = previewConfigDefault,
        buildNumber = null,
        showDebugSettings = false,
        phoneNumber = null,
        onChangeEmail = {},
        onChangeOffersResult = {},
        onNextEmail = {},
    )
}
