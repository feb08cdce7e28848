package app.ui.button

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * Represents the color scheme for button states.
 *
 * @property containerColor Default background color of the button.
 * @property contentColor Color of text, icons, and other content.
 * @property disabledContainerColor Background color when the button is disabled.
 * @property disabledContentColor Content color when the button is disabled.
 * @property borderColor Border color of the button.
 * @property containerColorOnTap Background color when the button is pressed.
 * @property contentColorOnTap Content color when the button is pressed.
 * @property borderColorOnTap Border color when the button is pressed.
 */
data class ViButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color = AppColors.disabledContainer(),
    val disabledContentColor: Color = AppColors.disabledContent(),
    val borderColor: Color = Color.Transparent,
    val containerColorOnTap: Color = Color.Transparent,
    val contentColorOnTap: Color = contentColor,
    val borderColorOnTap: Color = Color.Transparent,
)
