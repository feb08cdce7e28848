/*
 * Wraps the Material 3 range slider with the kit's colours and its own Thumb for both ends. Each
 * Thumb is given the same interaction source as its end of the slider, so the two report to one
 * source. defaultSliderColors supplies the primary active colours and the disabled greys.
 */
package com.zenderia.ui.controls.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.AppColors

/**
 * The design kit's range slider: two kit thumbs on a primary-coloured track, choosing a range
 * inside valueRange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RangeSlider(
    value: ClosedFloatingPointRange<Float>,
    valueRange: ClosedFloatingPointRange<Float>,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
) {
    // One colour set is passed both to the slider and to each Thumb so the track and the thumbs
    // match.
    val colors = defaultSliderColors()
    // remember keeps each source across recompositions; a new one each time would lose the
    // interaction state in progress.
    val startSource = remember { MutableInteractionSource() }
    val endSource = remember { MutableInteractionSource() }
    // Fully qualified so the call reaches the Material function instead of recursing into this
    // one, which has the same name.
    androidx.compose.material3.RangeSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        colors = colors,
        startInteractionSource = startSource,
        endInteractionSource = endSource,
        startThumb = { Thumb(interactionSource = startSource, colors = colors, enabled = enabled) },
        endThumb = { Thumb(interactionSource = endSource, colors = colors, enabled = enabled) },
    )
}

/** The kit's slider colours: a primary thumb and track on a light grey inactive track. */
@Composable
fun defaultSliderColors(): SliderColors = SliderDefaults.colors(
    thumbColor = AppColors.primary(),
    activeTrackColor = AppColors.primary(),
    inactiveTrackColor = AppColors.Background.disabled,
    disabledThumbColor = AppColors.disabledContent(),
    disabledActiveTrackColor = AppColors.disabledContent(),
    disabledInactiveTrackColor = AppColors.Background.disabled,
)
