package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import typography.AppTypography

/**
 * Each style keeps its AppTypography attributes but swaps the font family for FontFamily.SansSerif.
 */
data class ChainViewTextStyles(
    val accumulation: TextStyle = AppTypography.Chain.accumulation().copy(fontFamily = FontFamily.SansSerif),
    val activeDiscount: TextStyle = AppTypography.Chain.Discount.active().copy(fontFamily = FontFamily.SansSerif),
    val inactiveDiscount: TextStyle = AppTypography.Chain.Discount.inactive().copy(fontFamily = FontFamily.SansSerif),
)
