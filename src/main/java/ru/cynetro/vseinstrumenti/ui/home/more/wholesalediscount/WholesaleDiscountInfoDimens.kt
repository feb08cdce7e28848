package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.ui.unit.Dp

/**
 * Both radii have defaults, so a caller can override either one alone.
 */
data class WholesaleDiscountInfoDimens(
    val cardCornerRadius: Dp = Dp(12f),
    val bottomSheetTopCornerRadius: Dp = Dp(20f)
)
