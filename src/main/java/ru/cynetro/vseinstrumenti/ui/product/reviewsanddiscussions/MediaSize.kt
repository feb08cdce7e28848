package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import ru.cynetro.vseinstrumenti.extensions.dpToPx

/**
 * Pixel sizes computed from dp once, when the enum class is initialised.
 */
enum class MediaSize(
    val itemSize: Int,
    val videoIconSize: Int,
    val itemsMargin: Int
) {
    NORMAL(72.dpToPx(), 32.dpToPx(), 8.dpToPx()),
    SMALL(40.dpToPx(), 24.dpToPx(), 6.dpToPx())
}
