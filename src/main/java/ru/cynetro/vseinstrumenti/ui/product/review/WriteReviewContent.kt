/*
 * Draws the write-review block as a full-width panel with rounded bottom corners. The panel holds
 * an action panel whose tap is reported through the adapter listener's onWriteReviewClick.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.reviews.ui.ActionButtonsPanel
import theme.AppColors

@Composable
fun WriteReviewContent(adapter: ReviewsAdapter) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColors.blockBackground,
                shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
            )
    ) {
        // The action panel fills the width inside 16 dp side and bottom insets and a 20 dp top
        // inset.
        ActionButtonsPanel.ActionButtonsPanel(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp),
            { notifyWriteReview(adapter) }, currentComposer, 0, 0
        )
    }
}

/**
 * Does nothing when no listener is set on the adapter.
 */
private fun notifyWriteReview(adapter: ReviewsAdapter) {
    adapter.getListener()?.onWriteReviewClick()
}
