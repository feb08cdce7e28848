/*
 * Holds the four colours used by the chain view, each defaulting to the matching AppColors value.
 * JvmOverloads lets Java callers override any leading subset of them.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.ui.graphics.Color
import theme.AppColors

data class ChainViewColors @JvmOverloads constructor(
    @get:JvmName("getActive") val active: Color = AppColors.active(),
    @get:JvmName("getInactive") val inactive: Color = AppColors.inactive(),
    @get:JvmName("getTextOnSurface") val textOnSurface: Color = AppColors.textOnSurface(),
    @get:JvmName("getTextOnActive") val textOnActive: Color = AppColors.textOnActive(),
)
