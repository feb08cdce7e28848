/*
 * Plays a two-phase splash animation for a logo and two text images stacked in a centered Box.
 * After a short delay, the logo springs up from below while the secondary text fades in. When the
 * logo's spring finishes, a flag flips and a second effect starts: it slides the logo left, slides
 * and fades in the primary text beside it, and moves the secondary text down. All motion lives in
 * Animatable objects that are kept across recompositions. The two private helpers compute the
 * horizontal targets so that the logo, the gap and the primary text end up as one row centered on
 * screen.
 */
@file:JvmName("SplashViewKt")

package ru.cynetro.vseinstrumenti.ui.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.R

@Composable
fun SplashView(modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // Converted to pixels here because Animatable works in raw floats; the second phase moves the
    // secondary text down by this many pixels.
    val secondaryTextPaddingYAdjustment = with(density) { 20.dp.toPx() }
    val animatableLogoOffset = remember {
        Animatable(0f)
    }
    val animatableLogoYOffset = remember {
        // The logo starts one logo height plus 17dp below its resting place, 78 + 17 = 95dp, and
        // springs up to 0.
        Animatable(with(density) { (logoSize + secondaryTextGap).toPx() })
    }
    val animatablePrimaryTextOffset = remember {
        // Starts at -(82 - 39) = -43dp, which lines the text's right edge up with the logo's right
        // edge, so the still-invisible text sits behind the logo before it slides out.
        Animatable(with(density) { -((textWidth / 2f) - logoSize / 2f).toPx() })
    }
    val primaryTextAlpha = remember {
        Animatable(0f)
    }
    val secondaryTextAlpha = remember {
        Animatable(0f)
    }
    val secondaryTextYOffset = remember {
        Animatable(0f)
    }
    // Recomputed on each composition from the current screen width; the second-phase effect uses
    // whatever values were current when it launched.
    val logoTargetOffsetX = logoTargetOffsetX()
    val primaryTextTargetOffsetX = primaryTextTargetOffsetX()
    val startSecondPhaseAnimation = remember {
        mutableStateOf(false)
    }
    // Keyed on Unit, so the first phase runs once each time this view enters composition.
    LaunchedEffect(Unit) {
        delay(200)
        launch {
            secondaryTextAlpha.animateTo(
                1f,
                animationSpec = tween(
                    easing = LinearEasing
                )
            )
        }
        // Only this spring is joined, so the secondary-text fade may still be running when the
        // flag flips.
        launch {
            animatableLogoYOffset.animateTo(
                0f,
                animationSpec = spring(
                    dampingRatio = 0.6f,
                    stiffness = 256f
                )
            )
        }.join()
        startSecondPhaseAnimation.value = true
    }
    // Restarts whenever the flag changes; the initial run with false does nothing, so the second
    // phase starts only after the logo has landed.
    LaunchedEffect(startSecondPhaseAnimation.value) {
        if (startSecondPhaseAnimation.value) {
            launch {
                secondaryTextYOffset.animateTo(
                    secondaryTextPaddingYAdjustment,
                    animationSpec = spring(
                        stiffness = 320f
                    )
                )
            }
            launch {
                animatablePrimaryTextOffset.animateTo(
                    primaryTextTargetOffsetX,
                    animationSpec = spring(
                        stiffness = 320f
                    )
                )
            }
            launch {
                animatableLogoOffset.animateTo(
                    logoTargetOffsetX,
                    animationSpec = spring(
                        stiffness = 320f
                    )
                )
            }
            launch {
                primaryTextAlpha.animateTo(
                    1f,
                    animationSpec = tween(
                        easing = LinearEasing
                    )
                )
            }
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            modifier = Modifier
                .size(logoSize)
                .offset {
                    IntOffset(
                        x = animatableLogoOffset.value.roundToInt(),
                        y = animatableLogoYOffset.value.roundToInt()
                    )
                },
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = null
        )
        Image(
            modifier = Modifier
                .width(textWidth)
                .offset {
                    IntOffset(
                        x = animatablePrimaryTextOffset.value.roundToInt(),
                        y = 0
                    )
                },
            alpha = primaryTextAlpha.value,
            painter = painterResource(id = R.drawable.ic_logo_primary_text),
            contentDescription = null,
        )
        Image(
            modifier = Modifier
                .padding(
                    top = logoSize + secondaryTextGap + primaryTextGap
                )
                .height(secondaryTextGap)
                .offset {
                    IntOffset(
                        x = 0,
                        y = secondaryTextYOffset.value.roundToInt()
                    )
                },
            alpha = secondaryTextAlpha.value,
            painter = painterResource(id = R.drawable.ic_logo_secondary_text),
            contentDescription = null
        )
    }
}

private val logoSize = 78.dp
private val textWidth = 164.dp
private val primaryTextGap = 20.dp
private val secondaryTextGap = 17.dp


// Horizontal shift that moves the centered logo to the start of the centered logo + gap + text row.
@Composable
private fun logoTargetOffsetX(): Float {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenWidthPx = with(density) { screenWidth.toPx() }
    val logoSizePx = with(density) { logoSize.toPx() }
    val phoneTextWidthPx = with(density) { (logoSize + primaryTextGap + textWidth).toPx() }
    // Screen width cancels out: -(78 + 20 + 164) / 2 + 78 / 2 = -131 + 39 = -92dp, which puts the
    // logo's left edge at the row's left edge.
    return screenWidthPx / 2f - phoneTextWidthPx / 2f - (screenWidthPx / 2f - logoSizePx / 2f)
}

// Horizontal shift that moves the centered primary text right behind the logo and the gap in that row.
@Composable
private fun primaryTextTargetOffsetX(): Float {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenWidthPx = with(density) { screenWidth.toPx() }
    val textWidthPx = with(density) { textWidth.toPx() }
    val logoSizePx = with(density) { logoSize.toPx() }
    val primaryTextGapPx = with(density) { primaryTextGap.toPx() }
    val phoneTextWidthPx = with(density) { (logoSize + primaryTextGap + textWidth).toPx() }
    // The row starts at -131dp; adding the 78dp logo and the 20dp gap puts the text's left edge at
    // -33dp. Subtracting its centered left edge of -82dp gives +49dp.
    return (screenWidthPx / 2f - phoneTextWidthPx / 2f) +
            logoSizePx + primaryTextGapPx - (screenWidthPx / 2f - textWidthPx / 2f)

}
