@file:JvmName("SkeletonKt")

package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import theme.AppColors

/**
 * A loading placeholder of the design kit: a box painted with the shimmer brush, in the size and
 * shape that its modifier gives (callers clip and size it like the text or image it stands for).
 */
@Composable
fun Skeleton(modifier: Modifier = Modifier, brush: Brush = SkeletonDefaults.shimmer()) {
    Box(modifier.background(brush))
}

object SkeletonDefaults {
    /** A light grey band across a lighter grey, the look of content that is still loading. */
    fun shimmer(): Brush = Brush.horizontalGradient(
        listOf(AppColors.Background.disabled, AppColors.Background.surface, AppColors.Background.disabled)
    )
}
