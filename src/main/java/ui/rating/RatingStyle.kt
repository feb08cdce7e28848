/*
 * Pairs the tints for the filled and empty parts of a rating star; the private constructor limits
 * styles to the nested objects.
 */
package ui.rating

import androidx.compose.ui.graphics.Color
import theme.AppColors

sealed class RatingStyle private constructor(
    val filledColor: Color,
    val emptyColor: Color
) {

    data object Primary: RatingStyle(
        filledColor = AppColors.Accent.star,
        emptyColor = AppColors.Neutral.star
    )

}
