/*
 * Draws one list row with a checkbox and a title, where a tap on the box or anywhere on the row
 * runs the same onClick. The row keeps no checked state of its own, so the caller must flip
 * checked inside onClick for the box to change.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

/** A row with a checkbox and its [title]; a click anywhere on it toggles it. */
@Composable
fun ItemCheckbox(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: TextStyle = YooTheme.Instance.typography.body,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the touch area spans the full width including the side
    // padding. With enabled = false, neither the row nor the box reacts.
    Row(
        modifier = modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = YooTheme.Instance.dimens.spaceM).testTag("ItemCheckbox"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(YooTheme.Instance.dimens.spaceS)
    ) {
        // The new value is ignored, so a tap on the box does exactly what a tap on the row does
        // and onClick decides the outcome.
        Checkbox(
            checked = checked,
            onCheckedChange = { onClick() },
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = YooTheme.Instance.colors.tint)
        )
        Text(title, style = style, color = YooTheme.Instance.colors.text.primary)
    }
}
