package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import typography.AppTypography

/**
 * The screen-level colours of the app's Compose screens, drawn from AppColors.
 */
object AppTheme {
    val accent: Color = AppColors.accent
    val backgroundPrimary: Color = AppColors.Background.primary
    val textPrimary: Color = AppColors.Text.primary
    val indicatorColor: Color = AppColors.accent

    val colors: Colors
        get() = Colors

    object Colors {
        val background: Color = AppColors.Background.secondary
        val surface: Color = AppColors.Background.primary

        fun background(): Color = background
    }

    object BottomBar {
        val background: Color = AppColors.Background.primary
    }

    /** The text styles of the screen-level titles and subtitles. */
    object TypographyValues {
        fun primaryStyle(): TextStyle = AppTypography.Title.regular
        fun secondaryStyle(): TextStyle = AppTypography.Body.regular
    }
}
