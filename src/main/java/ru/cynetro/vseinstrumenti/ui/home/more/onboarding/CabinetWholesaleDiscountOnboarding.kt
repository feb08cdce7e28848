/*
 * Draws an onboarding overlay that dims the screen around a rounded rectangle given in pixels, and
 * places a hint below that rectangle. A tap detector on the overlay checks each tap against the
 * same rectangle and calls one of two callbacks. The callbacks default to doing nothing.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.utils.DimmedOverlay
import ru.cynetro.vseinstrumenti.ui.utils.OnboardingHint

@Composable
fun CabinetWholesaleDiscountOnboarding(
    modifier: Modifier = Modifier,
    left: Float = 32f,
    top: Float = 200f,
    right: Float = 1000f,
    bottom: Float = 1000f,
    cornerRadius: Dp = 12.dp,
    @DrawableRes imageRes: Int = R.drawable.wholesale_discount_onboarding,
    @StringRes textRes: Int = R.string.onboarding_wholesale_discount_text,
    onClickHighlightedZone: () -> Unit = {},
    onClickOuterZone: () -> Unit = {}
) {
    // Taps inside this area go to onClickHighlightedZone, all others to onClickOuterZone
    val rectBounds = Rect(
        offset = Offset(left, top),
        size = Size(right - left, bottom - top)
    )

    Box {

        DimmedOverlay(
            modifier = modifier
                .pointerInput(Unit) {
                    detectTapGestures {
                        // Rect.contains includes the left and top edges but excludes the right and
                        // bottom edges, so a tap at exactly x = right goes to onClickOuterZone.
                        when (rectBounds.contains(it)) {
                            true -> onClickHighlightedZone()
                            false -> onClickOuterZone()
                        }
                    }
                },
            left = left,
            top = top,
            right = right,
            bottom = bottom,
            cornerRadius = cornerRadius,
        )

        // The caller's modifier applies only to the overlay, and the hint starts from a fresh
        // Modifier.
        OnboardingHint(
            modifier = Modifier
                .padding(top = LocalDensity.current.run { bottom.toDp() }),
            text = textRes,
            imageRes = imageRes
        )
    }
}
