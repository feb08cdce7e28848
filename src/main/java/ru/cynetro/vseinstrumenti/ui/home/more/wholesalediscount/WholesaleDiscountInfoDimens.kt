package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import units.i_2

/**
 * Both radii have defaults, so a caller can override either one alone.
 */
data class WholesaleDiscountInfoDimens(
    val cardCornerRadius: i_2 = i_2(12f),
    val bottomSheetTopCornerRadius: i_2 = i_2(20f)
)
