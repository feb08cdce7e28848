/*
 * Shows a full-width row with a spinner centred in it while the flag is true, and emits nothing,
 * taking no space, when the flag is false.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors

@Composable
internal fun ProgressIndicator(showProgress: Boolean) {
    if (showProgress) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // No progress value is passed, so the indicator spins indefinitely. Its color follows
            // the theme tint.
            CircularProgressIndicator(modifier = Modifier, color = YooTheme.Instance.colors.tint)
        }
    }
}
