/*
 * Lays out the head of a product's reviews in a column padded 16dp at the sides, with 12dp between
 * blocks: an optional product card, a tappable average-rating row, the write-review panel and a
 * row of tab chips. Data flows in from the caller, and every tap goes back out through one of the
 * three callbacks. The only state kept here is the rating bar's remembered value.
 */
package app.reviews.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chip.Chip
import com.zenderia.ui.controls.chip.ViChipSize
import com.zenderia.ui.controls.chip.ViChipStyle
import ru.cynetro.vseinstrumenti.data.model.ReviewsProductInfo
import ru.cynetro.vseinstrumenti.data.model.ReviewsTab
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType
import typography.AppTypography
import ui.rating.RatingBar

/**
 * Head of a product's reviews: the product card, the average rating (a tap opens the rating
 * details), the write-review panel and one chip per tab (all / this variant).
 */
@Composable
fun ReviewsSummary(
    modifier: Modifier,
    rating: Float,
    tabs: List<ReviewsTab>?,
    productInfo: ReviewsProductInfo?,
    onRatingClick: () -> Unit,
    onWriteReviewClick: () -> Unit,
    onTabSelected: (ReviewsTabType) -> Unit
) {
    Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (productInfo != null) {
            // Called in its Java static form, so the composer and the two trailing ints are passed
            // by hand.
            ProductInfoSection.ProductInfoCard(Modifier.fillMaxWidth(), productInfo, currentComposer, 0, 0)
        }
        Row(
            Modifier.clickable(onClick = onRatingClick),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Formats with the default locale and one decimal, so 4.16 shows as "4.2".
            Text(text = "%.1f".format(rating), style = AppTypography.Heading.Small.regular())
            // Keying remember on rating builds a new state when the rating changes, so the bar
            // follows it.
            RatingBar(enabled = false, initialRating = remember(rating) { mutableFloatStateOf(rating) })
        }
        ActionButtonsPanel.ActionButtonsPanel(Modifier.fillMaxWidth(), onWriteReviewClick, currentComposer, 0, 0)
        // Null or empty tabs show no chip row; the check also smart-casts tabs to non-null below.
        if (!tabs.isNullOrEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A tab named "All" with value 12 reads "All 12". The highlight comes from
                // tab.isActive, so it moves only when the caller passes updated tabs.
                tabs.forEach { tab ->
                    Chip(
                        size = ViChipSize.Regular,
                        style = ViChipStyle.Fill,
                        active = tab.isActive,
                        label = "${tab.name} ${tab.value}",
                        onClick = { onTabSelected(tab.type) }
                    )
                }
            }
        }
    }
}
