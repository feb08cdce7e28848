/*
 * Builds the height, icon size, text size, padding and corner radius for a text input from a size
 * and a highlighted flag. The private constructor means instances come only from the companion's
 * two functions. create picks a fixed set for each size, and highlighting adds 12dp of height and
 * raises the corner radius from 8dp to 12dp. createDefault returns its own set that depends on
 * neither input.
 */
package com.zenderia.ui.controls.input

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenderia.ui.controls.icons.IconSize

/**
 * The private constructor keeps callers from assembling arbitrary combinations; they go through
 * Presets.
 */
data class ViInputParameters private constructor(
    val height: Dp,
    val iconSize: IconSize,
    val textSize: TextUnit,
    val paddingValues: PaddingValues,
    val cornerRadius: Dp
) {
    companion object Presets {
        fun create(
            size: TextInputSize,
            isHighlighted: Boolean
        ): ViInputParameters {

            return when (size) {
                TextInputSize.Small -> {
                    val paddingVertical = 4.dp
                    val paddingHorizontal = 12.dp
                    // Small uses 12dp on both sides and 4dp top and bottom; highlighted gives 44dp
                    // height and 12dp radius, plain gives 32dp and 8dp.
                    ViInputParameters(
                        height = if (isHighlighted) 44.dp else 32.dp,
                        iconSize = IconSize.Small,
                        textSize = 14.sp,
                        paddingValues = PaddingValues(
                            start = paddingHorizontal,
                            top = paddingVertical,
                            end = paddingHorizontal,
                            bottom = paddingVertical
                        ),
                        cornerRadius = if (isHighlighted) paddingHorizontal else 8.dp
                    )
                }

                TextInputSize.Medium -> {
                    val paddingVertical = 7.dp
                    val paddingHorizontal = 12.dp
                    // Medium starts 16dp in but ends 12dp in, so the leading gap is wider; its
                    // highlighted radius still reuses the 12dp value.
                    ViInputParameters(
                        height = if (isHighlighted) 52.dp else 40.dp,
                        iconSize = IconSize.Normal,
                        textSize = 15.sp,
                        paddingValues = PaddingValues(
                            start = 16.dp,
                            top = paddingVertical,
                            end = paddingHorizontal,
                            bottom = paddingVertical
                        ),
                        cornerRadius = if (isHighlighted) paddingHorizontal else 8.dp
                    )
                }
            }
        }

        /**
         * Uses 8dp on all sides; it shares Medium's height and text size but not its padding or
         * radius.
         */
        fun createDefault(): ViInputParameters = ViInputParameters(
            height = 40.dp,
            iconSize = IconSize.Normal,
            textSize = 15.sp,
            paddingValues = PaddingValues(8.dp),
            cornerRadius = 12.dp
        )
    }
}
