package ratingbar

import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.StrokeCap
import theme.AppColors

/**
 * Bar of one rating row: progress out of maxProgress (e.g. the reviews with 4 stars out of the
 * largest row's count). An empty maximum shows an empty bar.
 */
@Composable
fun ReviewsProgressBar(modifier: Modifier = Modifier, progress: Float, maxProgress: Int) {
    val fraction = if (maxProgress > 0) (progress / maxProgress).coerceIn(0f, 1f) else 0f
    LinearProgressIndicator(
        progress = { fraction },
        modifier = modifier.height(6.dp),
        color = AppColors.Accent.star,
        trackColor = AppColors.Neutral.star,
        strokeCap = StrokeCap.Round
    )
}
