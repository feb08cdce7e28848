/*
 * Builds a review summary from an average score with a review-count caption, one row per product
 * rating, and a wrapping group of named criterion chips. CriteriaSection holds the only shared
 * state, which is the widest measured count text in pixels, and passes it down to every RatingRow.
 * Each row reports its own text width after layout, and the section keeps the maximum.
 * Recomposition then gives every count column that same width so the bars line up. The first pass
 * therefore runs with width zero and unsized counts.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chip.Chip
import theme.AppColors
import com.zenderia.ui.controls.chip.ViChipSize
import com.zenderia.ui.controls.chip.ViChipStyle
import com.zenderia.ui.controls.icons.IconSize
import ui.rating.RatingBar
import ratingbar.ReviewsProgressBar
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.ProductRating
import typography.AppTypography

@Composable
fun RatingRow(
    modifier: Modifier = Modifier,
    rating: ProductRating,
    totalMaxReviews: Int,
    maxReviewCountWithUnits: Int,
    onIndexChanged: (Int) -> Unit
) {
    val density = LocalDensity.current
    // Zero means no row has reported yet, so the count text keeps its natural width. Otherwise the
    // pixel value is converted to dp: for example, 48 px at density 2.0 gives 24.dp.
    val reviewsWidth = if (maxReviewCountWithUnits == 0) {
        Dp.Unspecified
    } else {
        with(density) { maxReviewCountWithUnits.toDp() }
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RatingBar takes a state holder, so the score is wrapped in one that is remembered across
        // recompositions of this row.
        val ratingState = remember { mutableFloatStateOf(rating.rating.toFloat()) }
        RatingBar(
            enabled = false,
            contentIconSize = IconSize.XSmall,
            initialRating = ratingState
        )
        // The weight lets the bar take whatever width is left after the stars and the count
        // column. The row's own review count is passed as progress, with the overall total as the
        // maximum.
        ReviewsProgressBar(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            progress = rating.totalReviews.toFloat(),
            maxProgress = totalMaxReviews
        )
        Text(
            modifier = Modifier.requiredWidth(reviewsWidth),
            text = rating.totalReviews.toString(),
            textAlign = TextAlign.End,
            // reports the measured text width so all rows can share the widest one
            onTextLayout = { onIndexChanged(it.size.width) }
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CriteriaSection(
    modifier: Modifier = Modifier,
    averageRatingValue: Float,
    maxReviewsNumber: Int,
    rating: List<Criterion>,
    ratingList: List<ProductRating>?
) {
    // Widest count text reported by any row, in pixels. It only grows, so rows never shrink back
    // after a wider one has appeared.
    var maxReviewCountWithUnits by remember {
        mutableIntStateOf(
            0
        )
    }
    // Criteria with a null or empty name are dropped here, which is why the chip label below can
    // use !! on name.
    val filteredNameRating = rating.filter {
        !it.name.isNullOrEmpty()
    }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The average is shown through Float.toString, so a value of 4.5 appears as "4.5".
            Text(
                text = averageRatingValue.toString(),
                style = AppTypography.Heading.large
            )

            Text(
                // plurals resource for the reviews count caption
                text = pluralStringResource(2131886106, maxReviewsNumber, maxReviewsNumber),
                color = AppColors.Content.secondary,
                style = AppTypography.Body.small
            )
        }

        // A null list draws no rows. Each callback raises the shared width only when the new width
        // is larger: if rows report 30 and then 48, the state ends at 48 and every row recomposes
        // to that width.
        ratingList?.forEach { productRating ->
            RatingRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                rating = productRating,
                maxReviewCountWithUnits = maxReviewCountWithUnits,
                totalMaxReviews = maxReviewsNumber,
                onIndexChanged = {
                    if (it > maxReviewCountWithUnits) {
                        maxReviewCountWithUnits = it
                    }
                }
            )
        }

        // When no criterion has a name, the whole chip area is skipped, including its top padding.
        if (filteredNameRating.isNotEmpty()) {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each chip is inactive, with the criterion name as its label and the criterion's
                // numeric rating drawn as overlay text.
                filteredNameRating.forEach { criterion ->
                    Chip(
                        size = ViChipSize.Compact,
                        style = ViChipStyle.Fill,
                        active = false,
                        label = criterion.name!!,
                        overlay = {
                            Text(
                                text = criterion.rating.toString(),
                                color = AppColors.Content.tertiary,
                                style = AppTypography.Body.medium
                            )
                        },
                    )
                }
            }
        }
    }
}
