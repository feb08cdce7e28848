/*
 * Holds the default corner radii, 12 dp for cards and 20 dp for the top of a bottom sheet, with
 * Java-callable overloads.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.ui.unit.Dp

data class WholesaleDiscountInfoDimens @JvmOverloads constructor(
    @get:JvmName("getCardCornerRadius") val cardCornerRadius: Dp = Dp(12f),
    @get:JvmName("getBottomSheetTopCornerRadius") val bottomSheetTopCornerRadius: Dp = Dp(20f)
)
