/*
 * Draws a 20dp rounded checkbox square that toggles through on, off and indeterminate, and colors
 * it from the state, the enabled flag and whether it is pressed. Checkbox reads the pressed state
 * from its interaction source and passes it, with state and enabled, to fillColor and borderColor.
 * It then draws a white check for On, a minus for Indeterminate, or nothing for Off.
 * checkboxColors supplies the default palette from app theme colors.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import theme.AppColors
import app.ui.compose.renderIcon
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons

@Composable
fun Checkbox(
    state: ToggleableState,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = checkboxColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // A caller can pass in its own interaction source, so pressing that caller's element also
    // shows the pressed colors here.
    val isPressed by interactionSource.collectIsPressedAsState()
    val fillColor = fillColor(colors, state, enabled, isPressed)
    val borderColor = borderColor(colors, state, enabled, isPressed)
    val image = when (state) {
        ToggleableState.On -> Icons.Check
        ToggleableState.Off -> null
        ToggleableState.Indeterminate -> Icons.Minus
    }
    val shape = RoundedCornerShape(padding)
    // Ripple is off (indication = null), so press feedback comes only from the computed colors.
    // The background is applied before the border so the border is drawn over the fill.
    Box(
        modifier = modifier
            .size(boxSize)
            .triStateToggleable(
                state = state,
                onClick = onClick,
                enabled = enabled,
                role = Role.Checkbox,
                interactionSource = interactionSource,
                indication = null
            )
            .background(fillColor, shape)
            .border(borderWidth, borderColor, shape),
        contentAlignment = Alignment.Center
    ) {
        image?.let { renderIcon(icon = image, size = IconSize.Small, tint = Color.White) }
    }
}

/**
 * The colors are passed by position, so each value fills the CheckboxColors constructor slot at
 * the same index.
 */
@Composable
fun checkboxColors() = CheckboxColors(
    AppColors.AppTheme.contrastSurface,
    AppColors.AppTheme.contrastSurface,
    AppColors.Brand.surface,
    Color.Transparent,
    AppColors.Disabled.obscuredSurface,
    AppColors.AppTheme.surface,
    AppColors.Disabled.obscuredSurface,
    AppColors.Brand.surface,
    AppColors.Neutral.border,
    AppColors.Disabled.obscuredSurface,
    AppColors.Disabled.obscuredSurface,
    AppColors.Disabled.obscuredSurface
)

/**
 * Indeterminate shares the checked colors. For example, Off while enabled and pressed gives
 * Color.Transparent, so a press on an unchecked box changes only its border.
 */
fun fillColor(
    colors: CheckboxColors,
    state: ToggleableState,
    enabled: Boolean,
    isPressed: Boolean
): Color {
    return if (state == ToggleableState.Off) {
        if (enabled) Color.Transparent else colors.disabledUncheckedBoxColor
    } else if (enabled) {
        if (isPressed) AppColors.pressedSurface else colors.checkedBoxColor
    } else colors.disabledCheckedBoxColor
}

/**
 * Disabled takes priority over state and press. When enabled and pressed, a checked box uses
 * pressedSurface, the same as its fill, while an unchecked box uses textContent.
 */
fun borderColor(
    colors: CheckboxColors,
    state: ToggleableState,
    enabled: Boolean,
    isPressed: Boolean
): Color {
    return if (!enabled) {
        colors.disabledBorderColor
    } else when (state) {
        ToggleableState.On, ToggleableState.Indeterminate -> {
            if (isPressed) AppColors.pressedSurface else colors.checkedBorderColor
        }
        ToggleableState.Off -> {
            if (isPressed) AppColors.textContent else colors.uncheckedBorderColor
        }
    }
}

/**
 * The box is 20dp square. The 4dp value is used as the corner radius, and the border is 1dp wide.
 */
private val boxSize = 20.dp
private val padding = 4.dp
private val borderWidth = 1.dp
