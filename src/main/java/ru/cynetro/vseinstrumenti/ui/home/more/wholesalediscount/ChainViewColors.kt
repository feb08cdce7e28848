package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * Defaults come from AppColors when an instance is created; use copy to override a single color.
 */
data class ChainViewColors(
    val active: Color = AppColors.active(),
    val inactive: Color = AppColors.inactive(),
    val textOnSurface: Color = AppColors.textOnSurface(),
    val textOnActive: Color = AppColors.textOnActive(),
)
