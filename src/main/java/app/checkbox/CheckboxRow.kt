/*
 * Lays out a Checkbox and caller content in one row that is clickable as a whole, with the box
 * placed left or right of the content. The row and the inner Checkbox share one interaction source
 * and one onClick, so pressing anywhere on the row tints the box. A click on either goes to the
 * same callback. The content gets a text color chosen from the enabled flag, and the alignment
 * enum sets where the box sits against taller content.
 */
package app.checkbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import theme.AppColors
import com.zenderia.ui.controls.checkbox.CheckboxContentAlignment
import com.zenderia.ui.controls.checkbox.CheckboxPlacement

@Composable
fun CheckboxRow(
    state: ToggleableState,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placement: CheckboxPlacement = CheckboxPlacement.Left,
    alignment: CheckboxContentAlignment = CheckboxContentAlignment.Center,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    // This color is provided only around content; the Checkbox picks its own colors from state and
    // enabled.
    val contentColor = if (enabled) AppColors.textContent else AppColors.textDisabled
    // Top, Center and Bottom map to the row's vertical alignment, which places the 20dp box
    // against multi-line content.
    val verticalAlignment = when (alignment) {
        CheckboxContentAlignment.Top -> Alignment.Top
        CheckboxContentAlignment.Center -> Alignment.CenterVertically
        CheckboxContentAlignment.Bottom -> Alignment.Bottom
    }
    // The row has no ripple, like the box, and reports the Checkbox role. The enabled flag is
    // passed to both the row and the Checkbox, so a disabled row ignores taps on either.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = null,
            role = Role.Checkbox,
            onClick = onClick
        ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // The two branches differ only in order, so any change to the Checkbox arguments must be
        // made in both.
        when (placement) {
            CheckboxPlacement.Left -> {
                Checkbox(
                    state = state,
                    onClick = onClick,
                    enabled = enabled,
                    interactionSource = interactionSource
                )
                CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
            }
            CheckboxPlacement.Right -> {
                CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
                Checkbox(
                    state = state,
                    onClick = onClick,
                    enabled = enabled,
                    interactionSource = interactionSource
                )
            }
        }
    }
}
