/*
 * Draws a row of tappable rating icons between two optional single-line captions, all driven by
 * one shared MutableState<Float>. Each star works out how much of it the current rating covers and
 * paints a filled copy of the icon, clipped to that width, over an empty copy. Tapping a star
 * writes its 1-based position into the shared state, which recomposes every star. The lower
 * caption shows only while the rating is zero.
 */
package ui.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import com.zenderia.ui.foundation.spacing.Spacing
import app.ui.compose.renderIcon
import theme.AppColors
import kotlin.math.max
import kotlin.math.min

/**
 * Without a caller-supplied state, the rating lives in a state remembered at this call site, so
 * the caller can't read it; passing one lets the caller read or preset the value, and fractional
 * values such as 3.5 draw a partly filled star.
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentText1: String? = null,
    contentText2: String? = null,
    contentIcon: Icons = Icons.Star,
    contentIconSize: IconSize = IconSize.Normal,
    initialRating: MutableState<Float> = remember { mutableFloatStateOf(0f) },
    maxRating: Int = 5,
    style: RatingStyle = RatingStyle.Primary
) {
    Column(modifier = modifier) {

        // Text1
        RatingText(
            modifier = Modifier.padding(bottom = Spacing.xxxSmall.value),
            text = contentText1,
            style = TextStyle(
                color = AppColors.Title.text,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Medium,

                )
        )

        // Stars
        Row(
            modifier = Modifier.wrapContentSize()
        ) {
            // A maxRating of zero or less gives an empty range, so no stars are drawn.
            for (i in 1..maxRating) {
                RatingStar(
                    enabled = enabled,
                    icon = contentIcon,
                    initialRating = initialRating,
                    position = i,
                    size = contentIconSize,
                    style = style
                )
            }
        }

        // Text2
        RatingText(
            modifier = Modifier.padding(top = Spacing.xxxSmall.value),
            text = contentText2,
            enabled = initialRating.value == 0f,
            style = TextStyle(
                color = AppColors.Caption.text,
                fontSize = 8.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        )

    }
}

@Composable
private fun RatingText(
    modifier: Modifier = Modifier,
    text: String?,
    enabled: Boolean = true,
    style: TextStyle
) {
    // Emits nothing when the text is null or disabled, so the padding in the modifier takes no
    // space either.
    if (text != null) {
        if (enabled) {
            Text(
                modifier = modifier,
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        }
    }
}

@Composable
fun RatingStar(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    icon: Icons,
    initialRating: MutableState<Float>,
    position: Int,
    size: IconSize,
    style: RatingStyle
) {
    // Keyed on the rating value so the fraction is recomputed only when it changes; with rating
    // 3.5, star 3 gives 1.5 clamped to 1, star 4 gives 0.5, and star 5 gives -0.5 clamped to 0.
    val fillFraction = remember(initialRating.value) {
        starFillFraction(position, ratingValue = initialRating.value)
    }
    Box(
        modifier = modifier
            .clickable(enabled = enabled, onClick = {
                initialRating.value = position.toFloat()
            })
    ) {
        // The empty-tinted icon is drawn first, so the clipped filled copy on top covers only the
        // rated share.
        renderIcon(icon = icon, size = size, tint = style.emptyColor)
        renderIcon(
            modifier = Modifier.drawFilledFraction(fillFraction),
            icon = icon,
            size = size,
            tint = style.filledColor
        )
    }
}

// Share of this star that is filled by the rating, between 0 and 1.
private fun starFillFraction(position: Int, ratingValue: Float): Float =
    min(max(ratingValue - position + 1, 0f), 1f)

// Draws only the left part of the content, as wide as the given fraction.
private fun Modifier.drawFilledFraction(fraction: Float): Modifier =
    then(Modifier.drawWithContent {
        // For example, a width of 24 and a fraction of 0.5 keep the left 12 units.
        val clipWidth = size.width * fraction
        val clipHeight = size.height

        clipRect(
            left = 0f,
            top = 0f,
            right = clipWidth,
            bottom = clipHeight,
        ) {
            // The qualified receiver is needed because drawContent belongs to the drawWithContent
            // scope, not to the clipRect block.
            this@drawWithContent.drawContent()
        }
    })
