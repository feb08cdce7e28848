/*
 * Shows one validation rule as a check icon followed by caption text. Both are coloured by the
 * valid flag: success and primary when valid, secondary for both when not. The same flag also
 * marks the row as disabled for accessibility services.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

@Composable
fun ValidateTextView(text: String, valid: Boolean, modifier: Modifier = Modifier) {
    // mergeDescendants = false keeps the icon and text as separate semantics nodes; disabled() is
    // applied only when valid is false.
    Row(
        modifier = modifier.semantics(mergeDescendants = false) {
            if (!valid) {
                disabled()
            }
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon drawable is the same in both states, so only its tint tells valid from invalid.
        Icon(
            painter = painterResource(R.drawable.ic_apply_m),
            contentDescription = null,
            tint = if (valid) YooTheme.Instance.colors.success
                   else YooTheme.Instance.colors.text.secondary
        )
        // The caller's modifier applies to the Row alone. This Text gets only a start padding of
        // spaceM, which separates it from the icon.
        Text(
            text = text,
            modifier = Modifier.padding(start = YooTheme.Instance.dimens.spaceM),
            color = if (valid) YooTheme.Instance.colors.text.primary
                    else YooTheme.Instance.colors.text.secondary,
            style = YooTheme.Instance.typography.caption
        )
    }
}
