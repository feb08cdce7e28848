/*
 * Groups the colors, border width and dashed-outline flag that chipColors resolves once and Chip
 * then reads while drawing.
 */
package chip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal data class ChipStyleParams(
    val borderColor: Color,
    val containerColor: Color,
    val contentColor: Color,
    val closeButtonColor: Color,
    val borderWidth: Dp,
    val dottedColor: Color,
    val iconColor: Color,
    val shouldDrawDotted: Boolean,
)
