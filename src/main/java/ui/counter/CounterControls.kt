/*
 * Draws a compact stepper: a rounded card holding a minus button, the formatted value and a plus
 * button in one row. Counter derives every dimension from its CounterSize and DigitsCount through
 * the private size helpers at the end, and uses IconButton for both ends. The value is not stored
 * here. Counter only reports the next clamped value through onIncrement or onDecrement, so the
 * caller must keep it and pass it back as value before the display or the buttons' enabled states
 * change.
 */
@file:JvmName("CounterControls")

package ui.counter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenderia.ui.controls.counter.CounterSize
import com.zenderia.ui.controls.counter.DigitsCount
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import app.ui.compose.renderIcon
import ru.cynetro.vseinstrumenti.extensions.formatThousands
import theme.AppColors as Palette

/**
 * Shows the icon centred in a transparent clickable Card. The same contentColor is given for both
 * the enabled and the disabled slot, so the tint is chosen here from enabled rather than by the
 * Card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun IconButton(
    modifier: Modifier = Modifier,
    icons: Icons,
    size: IconSize,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val contentColor = if (enabled) Palette.Content.primary else Palette.Content.disabled

    // Faint ripple and no minimum touch-target size, so the button can be as small as its icon.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            color = Color.Black,
            rippleAlpha = RippleAlpha(0.06f, 0.06f, 0.06f, 0.06f),
        ),
        LocalMinimumInteractiveComponentSize provides 0.dp,
    ) {
        Card(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors = CardColors(
                containerColor = Color.Transparent,
                contentColor = contentColor,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = contentColor,
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                renderIcon(
                    icon = icons,
                    size = size,
                    tint = contentColor,
                )
            }
        }
    }
}

/**
 * maxValue defaults to the digit count's own limit and value defaults to minValue. Nothing checks
 * that minValue is at most maxValue or that value lies between them. A value already past a bound
 * just disables the button that points further out.
 */
@Composable
internal fun Counter(
    modifier: Modifier = Modifier,
    size: CounterSize,
    enabled: Boolean = true,
    fillWidth: Boolean = true,
    count: DigitsCount = DigitsCount.Four,
    minValue: Int = 0,
    maxValue: Int = count.maxValue,
    step: Int? = null,
    value: Int = minValue,
    onIncrement: (Int) -> Unit,
    onDecrement: (Int) -> Unit,
) {
    val containerColor = if (enabled) Palette.Fill.secondary else Palette.Neutral.disabled
    val contentColor = if (enabled) Palette.Content.primary else Palette.Content.disabled
    // All sizes come from the size and digit count, so two counters with the same arguments always
    // have identical dimensions.
    val iconSize = size.iconSizeFor(count)
    val buttonWidth = size.counterPadding(count)
    val boxSize = size.counterBoxSize()
    // The result of counterHeight is used as the width of the text area between the buttons.
    val textWidth = counterHeight(size = size, count = count)
    val fontSize = size.counterFontSize()

    // With fillWidth, wrapContentWidth(unbounded = true) lets the card take its content's width
    // even beyond the incoming maximum. Without it, only the caller's modifier constrains the
    // width.
    Card(
        modifier = modifier
            .height(boxSize)
            .then(if (fillWidth) Modifier.wrapContentWidth(unbounded = true) else Modifier),
        shape = RoundedCornerShape(8.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(containerColor),
        ) {
            // Disabled at or below minValue, and onClick checks again. A null step means 1. For
            // example, value 3, minValue 0 and step 5 give 3 - 5 = -2, which is coerced up to 0,
            // so onDecrement receives 0.
            IconButton(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(buttonWidth),
                icons = Icons.Minus,
                size = iconSize,
                enabled = enabled && value > minValue,
                onClick = {
                    val delta = step ?: 1
                    if (value > minValue) onDecrement((value - delta).coerceAtLeast(minValue))
                },
            )

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(textWidth),
            ) {
                // The box width is fixed per size and is not measured from the text, and maxLines
                // = 1 keeps a long value on one line inside it.
                Text(
                    text = value.formatThousands(),
                    modifier = Modifier.align(Alignment.Center),
                    color = contentColor,
                    fontSize = fontSize,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }

            // Mirrors the minus button against maxValue. For example, value 9998, maxValue 9999
            // and step 5 give 10003, which is coerced down to 9999 and passed to onIncrement.
            IconButton(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(buttonWidth),
                icons = Icons.Plus,
                size = iconSize,
                enabled = enabled && value < maxValue,
                onClick = {
                    val delta = step ?: 1
                    if (value < maxValue) onIncrement((value + delta).coerceAtMost(maxValue))
                },
            )
        }
    }
}

/**
 * Only XSmall combined with four digits gets the XSmall icon. Every other pair gets Small.
 */
private fun CounterSize.iconSizeFor(count: DigitsCount): IconSize {
    return when {
        this == CounterSize.XSmall && count == DigitsCount.Four -> IconSize.XSmall
        else -> IconSize.Small
    }
}

/**
 * The button width is the icon size plus equal padding on both sides. For example, Small with two
 * digits adds 2 × 9 = 18dp to the icon, Small with four digits adds 14dp, and Medium adds 18.5dp.
 */
private fun CounterSize.counterPadding(count: DigitsCount): Dp {
    val iconSize = iconSizeFor(count).size
    val horizontalPadding = when (this) {
        CounterSize.XLarge,
        CounterSize.Large,
        CounterSize.Medium -> 9.25f.dp

        CounterSize.Small -> (if (count == DigitsCount.Two) 9 else 7).dp

        CounterSize.XSmall -> 5.75f.dp
    }

    return iconSize + horizontalPadding * 2
}

/**
 * Small always gets 30dp whatever the digit count. The other sizes get 50dp for four digits and
 * 24dp for two.
 */
private fun counterHeight(size: CounterSize, count: DigitsCount): Dp {
    if (size == CounterSize.Small) return 30.dp

    return when (count) {
        DigitsCount.Four -> 50.dp
        DigitsCount.Two -> 24.dp
    }
}


/**
 * The card height per size steps by 4dp from XSmall up to Large, then by 8dp to XLarge.
 */
private fun CounterSize.counterBoxSize(): Dp {
    return when (this) {
        CounterSize.XLarge -> 52.dp
        CounterSize.Large -> 44.dp
        CounterSize.Medium -> 40.dp
        CounterSize.Small -> 36.dp
        CounterSize.XSmall -> 32.dp
    }
}

/**
 * Larger sizes share 17sp, Medium uses 15sp, and the two smallest sizes share 14sp.
 */
private fun CounterSize.counterFontSize(): TextUnit {
    return when (this) {
        CounterSize.XLarge,
        CounterSize.Large -> 17.sp

        CounterSize.Medium -> 15.sp
        CounterSize.Small,
        CounterSize.XSmall -> 14.sp
    }
}
