package app.ui.button

import androidx.compose.ui.text.TextStyle
import com.zenderia.ui.controls.icons.IconSize
import androidx.compose.ui.unit.Dp

/**
 * Represents the visual properties of a button.
 *
 * Contains essential UI layout and design attributes for styling button components,
 * including sizing, spacing, and text configuration.
 */
data class ViButtonAppearance(
    /**
     * Corner radius for rounded corners.
     *
     * Determines the curvature of the button's edges. A larger value creates more rounded corners.
     */
    val roundedCorners: Dp,

    /**
     * Size of the icon within the button.
     */
    val iconSize: IconSize,

    /**
     * Horizontal padding around the button's content.
     *
     * Determines the space between the button's edges and its internal content,
     * such as icons and text.
     */
    val horizontalPadding: Dp,

    /**
     * Spacing between the icon and text.
     */
    val iconTextPadding: Dp,

    /**
     * Text styling for the button's label.
     *
     * Specifies typography properties such as font family, size, weight, and color.
     */
    val textStyle: TextStyle,
)
