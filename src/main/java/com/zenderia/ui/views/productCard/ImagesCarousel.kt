/*
 * Shows a square product-image area with rounded corners. Given URLs, it pages through them
 * horizontally and loads each with Coil, using memory and disk caching keyed by the URL; given
 * none, it centers a fixed placeholder drawable. Each page stacks the loaded image and a
 * placeholder in one Box and switches their alpha from a per-page flag that Coil's load state
 * sets. With more than one URL, a row of dots at the bottom end follows the pager's current page.
 */
package com.zenderia.ui.views.productCard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import ru.cynetro.vseinstrumenti.R.drawable as Drawables
import theme.AppColors

/**
 * Held at a fixed 60dp, so it stays a small centered mark and never fills the area.
 */
@Composable
private fun PlaceholderImage(
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(id = Drawables.image),
        contentDescription = null,
        modifier = modifier.size(60.dp)
    )
}

@Composable
fun ImagesCarousel(
    modifier: Modifier = Modifier,
    images: List<String>,
    imageAlpha: Float = 1.0f
) {

    // The page count is a lambda read from the current list, so three URLs give pages 0 to 2.
    val pagerState =
        rememberPagerState(
            pageCount = { images.size }
        )

    val context = LocalContext.current

    // The clip and background come before aspectRatio(1f), so the rounded background covers the
    // whole square that the modifier chain settles on.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.imageBackground())
                .aspectRatio(1f)
    ) {
        // The pager runs only when there is at least one URL, so images[index] is never read from
        // an empty list.
        if (images.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { index ->
                // Each page keeps its own flag, set by its own image and read by its two layers.
                var showPlaceholderImage by remember(images[index]) { mutableStateOf(false) }

                // The URL serves as both cache keys, so a URL that repeats resolves to the same
                // cached entry on every page and on every recomposition.
                val imageRequest =
                    ImageRequest.Builder(context)
                        .data(images[index])
                        .memoryCacheKey(images[index])
                        .diskCacheKey(images[index])
                        .diskCachePolicy(
                            CachePolicy.ENABLED
                        ).memoryCachePolicy(
                            CachePolicy.ENABLED
                        )

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {

                    // The image stays composed even while invisible, so loading carries on under
                    // the placeholder. onState sets the flag for any state other than Success
                    // (loading, error or empty) and clears it on Success. The modifier alpha
                    // switches the image on or off, while imageAlpha dims it once it is shown.
                    AsyncImage(
                        model = imageRequest.build(),
                        contentDescription = null,
                        modifier =
                            Modifier.fillMaxSize()
                                .padding(4.dp)
                                .alpha(
                                    if (showPlaceholderImage) 0f else 1f
                                ),
                        onState = { state ->

                            showPlaceholderImage = state !is AsyncImagePainter.State.Success

                        },
                        contentScale = ContentScale.FillHeight,
                        alpha = imageAlpha
                    )

                    // Shown in place of the image until it has loaded successfully
                    PlaceholderImage(
                        modifier =
                            Modifier.alpha(
                                if (showPlaceholderImage) {
                                    // The placeholder's alpha is the inverse of the image's, so
                                    // exactly one of the two is visible at any time.
                                    1f
                                } else 0f
                            )
                    )
                }
            }
        } else {
            // With no URLs, only the placeholder is drawn on the rounded background.
            PlaceholderImage(
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // One image gets no indicator, because there is nothing to page through.
        if (images.size > 1) {
            PageIndicator(
                modifier =
                    Modifier.align(Alignment.BottomEnd).padding(
                        end = 4.75.dp
                    ),
                count = pagerState.pageCount,
                selected = pagerState.currentPage
            )
        }

    }
}

/**
 * Draws count circles spaced 4dp apart. The one at selected is 4dp in the active color and the
 * rest are 3dp in the inactive color. For count 3 and selected 1, that gives small, large, small.
 */
@Composable
private fun PageIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selected: Int
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {

        // If selected is outside 0 until count, every dot is drawn as unselected.
        for (i in 0 until count) {
            val isSelected = selected == i

            val color = if (isSelected) {
                AppColors.AppColorSet.active()
            } else {
                AppColors.Neutral.inactive()
            }

            val indicatorSize = if (isSelected) {
                4.dp
            } else {
                3.dp
            }

            Box(
                modifier =
                    Modifier.size(
                        size = indicatorSize
                    ).clip(CircleShape).background(color)
            )
        }

    }
}
