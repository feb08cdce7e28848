package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * All sizes in dp; for example, a milestone radius of 8 dp gives a 16 dp circle on a 4 dp track.
 */
data class ChainViewDimens(
    val trackThickness: Dp = 4.dp,
    val milestoneRadius: Dp = 8.dp,
    val accumulationToMilestoneSpacing: Dp = 8.dp,
    val milestoneToDiscountSpacing: Dp = 8.dp,
    val activeDiscountPaddingHorizontal: Dp = 12.dp,
    val activeDiscountPaddingVertical: Dp = 4.dp,
    val activeDiscountRadius: Dp = 8.dp,
)
