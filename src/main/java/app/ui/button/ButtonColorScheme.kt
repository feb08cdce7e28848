package app.ui.button

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * Defines the color scheme for a button.
 *
 * This sealed class provides different color configurations for buttons,
 * including default, tapped and disabled states.
 */
sealed class ButtonColorScheme {
    /**
     * The background color of the button in its default state.
     */
    abstract val containerColor: Color

    /**
     * The content color (text and icon color) of the button in its default state.
     */
    abstract val contentColor: Color

    /**
     * The background color of the button when it is disabled.
     */
    abstract val disabledContainerColor: Color

    /**
     * The content color (text and icon color) of the button when it is disabled.
     */
    abstract val disabledContentColor: Color

    /**
     * The container color of the button when it is tapped.
     */
    abstract val containerColorOnTap: Color

    /**
     * The content color of the button when it is tapped.
     */
    abstract val contentColorOnTap: Color

    /**
     * The border color of the button.
     */
    abstract val borderColor: Color

    /**
     * The container color of the button when it is disabled and tapped.
     */
    abstract val disabledContainerColorOnTap: Color

    /**
     * The content color of the button when it is disabled and tapped.
     */
    abstract val disabledContentColorOnTap: Color

    /**
     * The border color of the button when it is disabled.
     */
    abstract val disabledBorderColor: Color

    /**
     * The container color of an outline button when it is disabled.
     */
    abstract val disabledBorderColorOnTap: Color

    /**
     * Predefined color scheme for light mode.
     */
    class LightScheme : ButtonColorScheme() {
        /**
         * Property initializers run once at construction, so each instance keeps the AppColors
         * values read at that moment; a new instance is needed to pick up different ones.
         */
        override val containerColor: Color = AppColors.lightPrimary()
        override val contentColor: Color = Color.White
        override val disabledContainerColor: Color = AppColors.lightDisabled()
        override val disabledContentColor: Color = AppColors.lightDisabledContent()
        /**
         * On tap the container and content colors swap relative to the default state.
         */
        override val containerColorOnTap: Color = Color.White
        override val contentColorOnTap: Color = AppColors.lightPrimary()
        override val borderColor: Color = Color.White
        private val borderColorOnTap: Color = AppColors.lightPrimary()
        override val disabledContainerColorOnTap: Color = AppColors.lightDisabled()
        override val disabledContentColorOnTap: Color = AppColors.lightDisabled()
        override val disabledBorderColor: Color = AppColors.lightPrimary()
        override val disabledBorderColorOnTap: Color = AppColors.lightDisabled()
    }

    /**
     * Predefined color scheme for dark mode.
     */
    class DarkScheme : ButtonColorScheme() {
        override val containerColor: Color = AppColors.darkPrimary()
        override val contentColor: Color = Color.White
        override val disabledContainerColor: Color = AppColors.darkDisabled()
        override val disabledContentColor: Color = AppColors.darkDisabledContent()
        /**
         * Same swap as the light scheme: dark primary moves from container to content on tap.
         */
        override val containerColorOnTap: Color = Color.White
        override val contentColorOnTap: Color = AppColors.darkPrimary()
        override val borderColor: Color = Color.White
        private val borderColorOnTap: Color = AppColors.darkPrimary()
        override val disabledContainerColorOnTap: Color = AppColors.darkDisabled()
        override val disabledContentColorOnTap: Color = AppColors.darkDisabled()
        override val disabledBorderColor: Color = AppColors.monochromeContent()
        override val disabledBorderColorOnTap: Color = AppColors.darkDisabled()
    }

    /**
     * Predefined color scheme for monochrome mode.
     */
    class MonochromeScheme : ButtonColorScheme() {
        override val containerColor: Color = AppColors.monochromePrimary()
        override val contentColor: Color = AppColors.monochromeContent()
        override val disabledContainerColor: Color = AppColors.monochromeDisabled()
        override val disabledContentColor: Color = AppColors.monochromePrimary()
        /**
         * Unlike the light and dark schemes, content keeps its color on tap; only the container
         * changes.
         */
        override val containerColorOnTap: Color = Color.White
        override val contentColorOnTap: Color = AppColors.monochromeContent()
        override val borderColor: Color = AppColors.monochromeContent()
        private val borderColorOnTap: Color = AppColors.monochromeContent()
        override val disabledContainerColorOnTap: Color = AppColors.monochromeContent()
        override val disabledContentColorOnTap: Color = AppColors.darkDisabled()
        override val disabledBorderColor: Color = AppColors.monochromeDisabledBorder()
        override val disabledBorderColorOnTap: Color = AppColors.monochromeContent()
    }

    /**
     * Custom color scheme where disabled colors are derived from the main colors.
     *
     * @param baseContainerColor The non-disabled container color. The disabled container color is
     * this color at 70% opacity, the disabled content color is this color at 30% opacity.
     * @param baseContentColor The non-disabled content color. The disabled content color on tap is
     * this color at 70% opacity.
     */
    class CustomScheme(
        baseContainerColor: Color,
        baseContentColor: Color,
    ) : ButtonColorScheme() {
        override val containerColor: Color = baseContainerColor
        override val contentColor: Color = baseContentColor
        /**
         * copy sets alpha outright instead of scaling it: an opaque red base gives red at alpha
         * 0.7 here and 0.3 below, and a base already at alpha 0.5 still gives 0.7.
         */
        override val disabledContainerColor: Color = baseContainerColor.copy(alpha = 0.7f)
        /**
         * Derived from the container color, not the content color, as the class documentation
         * states.
         */
        override val disabledContentColor: Color = baseContainerColor.copy(alpha = 0.3f)
        /**
         * Tapped colors equal the default ones, so tapping an enabled custom button changes no
         * color.
         */
        override val containerColorOnTap: Color = baseContainerColor
        override val contentColorOnTap: Color = baseContentColor
        override val borderColor: Color = baseContentColor
        private val borderColorOnTap: Color = baseContentColor
        override val disabledContainerColorOnTap: Color = baseContentColor
        /**
         * Same alpha rule as above: opaque blue content gives blue at alpha 0.7.
         */
        override val disabledContentColorOnTap: Color = baseContentColor.copy(alpha = 0.7f)
        override val disabledBorderColor: Color = baseContentColor
        override val disabledBorderColorOnTap: Color = baseContentColor

        companion object {
            /** The constructor for Java callers, which cannot call one that takes Color values. */
            @JvmStatic
            @JvmName("of")
            fun of(baseContainerColor: Color, baseContentColor: Color) = CustomScheme(baseContainerColor, baseContentColor)
        }
    }
}
