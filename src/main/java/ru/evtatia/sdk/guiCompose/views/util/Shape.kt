package ru.evtatia.sdk.guiCompose.views.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** [modifier] clipped to [shape] when [verticalPadding] is set (an icon with a badge over its corner), else as it is. */
internal fun shape(modifier: Modifier, verticalPadding: Boolean, shape: Shape): Modifier =
    if (verticalPadding) modifier.clip(shape) else modifier
