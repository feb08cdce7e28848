/*
 * Holds the chain view's sizes in Dp. The defaults are a 4 dp track, an 8 dp milestone radius and
 * 8 dp spacings, plus 12 by 4 dp padding and an 8 dp corner radius around the active discount.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ChainViewDimens @JvmOverloads constructor(
    @get:JvmName("getTrackThickness") val trackThickness: Dp = 4.dp,
    @get:JvmName("getMilestoneRadius") val milestoneRadius: Dp = 8.dp,
    @get:JvmName("getAccumulationToMilestoneSpacing") val accumulationToMilestoneSpacing: Dp = 8.dp,
    @get:JvmName("getMilestoneToDiscountSpacing") val milestoneToDiscountSpacing: Dp = 8.dp,
    @get:JvmName("getActiveDiscountPaddingHorizontal") val activeDiscountPaddingHorizontal: Dp = 12.dp,
    @get:JvmName("getActiveDiscountPaddingVertical") val activeDiscountPaddingVertical: Dp = 4.dp,
    @get:JvmName("getActiveDiscountRadius") val activeDiscountRadius: Dp = 8.dp,
)
