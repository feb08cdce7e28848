/*
 * Draws a product card as a column: an image area stacking images, a tinted square overlay, labels
 * and an optional nameplate, then product info and an optional action at the bottom. The kind of
 * action sets one flag that goes to the images, the nameplate check and the info. A skeleton
 * variant draws placeholders and keeps its image placeholder square through remembered state that
 * is read during composition and written from a size callback.
 */
package app.productcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenderia.ui.controls.nameplate.ViNameplate as NameplateControl
import app.ui.skeleton.Skeleton as SkeletonBox
import app.theme.AppColors
import com.zenderia.ui.controls.nameplate.ViNameplateSize
import com.zenderia.ui.views.productCard.LabelsTheme

@Composable
@Suppress("FunctionName")
fun ProductCard(
    modifier: Modifier = Modifier,
    title: String,
    labels: ProductCardLabelsParams,
    actionBox: ProductCardActionBoxParams,
    info: ProductInfoParams,
    action: ProductCardAction?,
    isHighlighted: Boolean = false,
) {
    // Only sale and primary actions show the nameplate and sale info
    val showNameplate = when (action) {
        is ProductCardAction.SaleAction, is ProductCardAction.PrimaryAction -> true
        is ProductCardAction.SecondaryAction -> false
        is ProductCardAction.TertiaryAction -> false
        // Listing null keeps this when exhaustive over the sealed class plus null, so a new action
        // subtype fails to compile here until it is placed.
        null -> false
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            ProductImages(
                Modifier.fillMaxWidth(),
                listOf(title),
                showNameplate,
            )

            // Drawn after the images, this box tints the image area with the overlay color at 5%
            // alpha, and aspectRatio(1f) makes its height equal the card width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(
                        AppColors.overlay.copy(alpha = 0.05f),
                        RoundedCornerShape(12.dp),
                    )
            )

            ProductLabels(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                labels = labels,
                actionBox = actionBox,
                theme = LabelsTheme.LIGHT,
            )

            // Both checks are needed: a secondary, tertiary or missing action hides the nameplate
            // even with text set, and null text hides it for any action.
            if (info.nameplateText != null && showNameplate) {
                // Pinned to the bottom-left corner of the image Box; isHighlighted only switches
                // its background color.
                NameplateControl(
                    modifier = Modifier.align(Alignment.BottomStart),
                    size = ViNameplateSize.SmallSale,
                    backgroundColor = if (isHighlighted) AppColors.highlight else AppColors.Muted.container,
                    contentColor = AppColors.Contrast.content,
                    text = info.nameplateText,
                )
            }
        }

        ProductInfo(
            Modifier.padding(top = 4.dp),
            info,
            showNameplate,
        )

        Spacer(Modifier.height(12.dp))
        // This weighted spacer takes any leftover Column height and pushes the action to the
        // bottom, while the 12.dp spacer above keeps a minimum gap.
        Spacer(Modifier.weight(1f))

        if (action != null) {
            ProductCardActionView(action = action)
        }
    }
}

@Composable
fun ProductCardSkeleton(modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // Starts at 0.dp, so the image placeholder has zero height until its width has been measured
    // once.
    val imageHeight = remember { mutableStateOf(0.dp) }

    Column(modifier = modifier) {
        // Keeps the image placeholder square: its height follows its measured width
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .height(getStateDp(imageHeight))
                .onSizeChanged { size ->
                    setStateDp(imageHeight, with(density) { size.width.toDp() })
                }
        )
        SkeletonBox(
            modifier = Modifier
                .padding(top = 12.dp)
                .size(99.dp, 20.dp)
                .clip(RoundedCornerShape(4.dp))
        )
        SkeletonBox(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(64.dp, 18.dp)
                .clip(RoundedCornerShape(4.dp))
        )
        SkeletonBox(
            modifier = Modifier
                .padding(top = 12.dp)
                .size(159.dp, 18.dp)
                .clip(RoundedCornerShape(4.dp))
        )
        SkeletonBox(
            modifier = Modifier
                .padding(top = 4.dp)
                .size(145.dp, 18.dp)
                .clip(RoundedCornerShape(4.dp))
        )

        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .height(32.dp)
                .clip(RoundedCornerShape(8.dp))
        )
    }
}

/**
 * Reading state.value during composition subscribes the skeleton, so a later write from setStateDp
 * recomposes it with the new height.
 */
private fun getStateDp(state: MutableState<Dp>): Dp {
    return state.value
}

/**
 * Called from onSizeChanged; a measured width of 480 px at density 3 stores 160.dp. Once that
 * height applies, the callback fires again with the same width, and the equal value triggers no
 * further recomposition, so the loop settles.
 */
private fun setStateDp(state: MutableState<Dp>, value: Dp) {
    state.value = value
}
