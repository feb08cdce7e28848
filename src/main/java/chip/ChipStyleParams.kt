/*
 * Groups the colors, border width and dotted-drawing flag that style one chip; as a data class,
 * two instances with equal fields compare equal.
 */
package chip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal data class ChipStyleParams(
    val borderColor: Color,
    val containerColor: Color,
    val contentColor: Color,
    val iconColor: Color,
    val borderWidth: Dp,
    val dottedColor: Color,
    val closeButtonColor: Color,
    val shouldDrawDotted: Boolean,
) {
    /**
     * Prints every field under the ViChipStyleParams label.
     */
    override fun toString(): String =
        "ViChipStyleParams(borderColor=$borderColor, containerColor=$containerColor, contentColor=$contentColor, " +
            "iconColor=$iconColor, borderWidth=$borderWidth, dottedColor=$dottedColor, " +
            "closeButtonColor=$closeButtonColor, shouldDrawDotted=$shouldDrawDotted)"
}
