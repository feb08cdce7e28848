/*
 * Draws a slider thumb as a circular Spacer whose shadow rises while it is pressed or dragged. A
 * LaunchedEffect reads the interaction source and keeps a state list of presses and drag starts
 * that have not yet ended. Each change to that list recomposes the thumb, which picks 6dp
 * elevation when the list is non-empty and 1dp otherwise. A disabled thumb gets no shadow and
 * takes the disabled thumb color from SliderColors.
 */
package com.zenderia.ui.controls.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Composable
fun Thumb(
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier,
    colors: SliderColors = defaultSliderColors(),
    enabled: Boolean = true,
    size: DpSize = DpSize(20.dp, 20.dp)
) {
    // Active press and drag interactions; a non-empty list raises the thumb's shadow.
    val interactions = remember { mutableStateListOf<Interaction>() }
    // Keyed on the source, so passing a different source cancels this collector and starts one on
    // the new source.
    LaunchedEffect(interactionSource) {
        // Each end or cancel removes the exact start it refers to. Example: a press then a drag
        // start leaves 2 entries, and a release leaves 1, so the shadow stays up until both end.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                is DragInteraction.Start -> interactions.add(interaction)
                is DragInteraction.Stop -> interactions.remove(interaction.start)
                is DragInteraction.Cancel -> interactions.remove(interaction.start)
            }
        }
    }
    // 6dp while any press or drag is open, 1dp otherwise.
    val shadowElevation = if (interactions.isNotEmpty()) {
        thumbSizeActive
    } else {
        thumbSizeInactive
    }

    val shape = CircleShape
    Spacer(
        modifier
            .size(size)
            .indication(
                interactionSource = interactionSource,
                indication = null
            )
            .hoverable(interactionSource = interactionSource)
            .shadow(
                elevation = if (enabled) shadowElevation else 0.dp,
                shape = shape,
                clip = false
            )
            .background(colors.thumbColor(enabled), shape)
    )
}

/**
 * Picks the enabled or disabled thumb color from the slider's color set.
 */
private fun SliderColors.thumbColor(enabled: Boolean): Color =
    if (enabled) thumbColor else disabledThumbColor

/**
 * Used as the shadow elevation in Thumb, not as a size.
 */
private val thumbSizeActive = 6.dp
private val thumbSizeInactive = 1.dp
