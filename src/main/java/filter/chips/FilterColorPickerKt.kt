/*
 * Draws one colour swatch as a tappable circle for a colour filter option. A selected swatch gets
 * an accent ring, and a blocked one gets a faded fill and a diagonal accent stroke. Selection is
 * held in local state that starts from the picker's flag and resets whenever a new picker value
 * arrives. Each tap flips that state and reports a copy of the picker carrying the new flag.
 * Nothing is drawn when the colour string is missing or cannot be parsed.
 */
package filter.chips

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.data.model.Filter
import theme.AppColors
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun ColorPicker(modifier: Modifier = Modifier, picker: Filter.FilterItemColorPicker, onChange: (Filter.FilterItemColorPicker) -> Unit){
    val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }
    // Keyed on picker, so a new value from the caller replaces any state toggled locally.
    var isChecked by remember(picker) { mutableStateOf(picker.isChecked == true) }
    val isBlocked = picker.isBlocked == true

    @Suppress("NAME_SHADOWING") val color = picker.color ?: return
    // Both early returns leave the composable empty. A null colour returns at once, and a string
    // that parseColor rejects throws, which is caught here, so no canvas or click area is emitted.
    var convertedColor = try {
        Color(android.graphics.Color.parseColor(color))
    } catch (e: Exception) {
        return
    }
    val pickerSize = 40.dp
    val density = LocalDensity.current
    val radius = with(density) { 16.dp.toPx() }
    // The selection ring sits 4dp outside the 16dp swatch, at 20dp from the centre, which is half
    // of the 40dp canvas.
    val mainRadius = radius + with(density) { 4.dp.toPx() }
    val circleThickness = with(density) { 2.dp.toPx() }
    val circleInner = with(density) { 1.dp.toPx() }
    val canvasSize = with(density) { pickerSize.toPx() }
    // Ripple is turned off and clicks are disabled for blocked swatches. The local flag is flipped
    // before onChange runs, so the reported copy carries the new value.
    Canvas(
        modifier = modifier
            .size(pickerSize)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !isBlocked,
                onClick = {
                    isChecked = !isChecked
                    onChange(picker.copy(isChecked = isChecked))
                }),
    ) {

        val diagonalAngle = (Math.PI / 4).toFloat()

        // 225° and 45° lie on one diagonal. With y pointing down they are the upper-left and
        // lower-right points on the swatch edge, each about 11.3dp from the centre on both axes
        // (16dp × 0.707).
        val startAngle = (Math.PI + Math.PI / 4).toFloat()

        // Strike-through line across the swatch for blocked colors
        val startPoint = Offset(
            cos(startAngle) * radius + canvasSize / 2,
            sin(startAngle) * radius + canvasSize / 2
        )
        val endPoint = Offset(
            cos(diagonalAngle) * radius + canvasSize / 2,
            sin(diagonalAngle) * radius + canvasSize / 2
        )

        // White swatches get a light grey outline so they stay visible
        if (convertedColor == Color.White)
            // Only exact opaque white matches this test. The fill drawn next covers the inner half
            // of this 1dp stroke, leaving a thin rim.
            drawCircle(
                Color(android.graphics.Color.parseColor("#E3E3E3")),
                radius,
                style = Stroke(circleInner)
            )
        if (isBlocked)
            // The alpha is halved after the white check, so a blocked white swatch still gets its
            // outline.
            convertedColor = convertedColor.copy(alpha = 0.5f)

        drawCircle(
            convertedColor,
            radius,
        )
        if (isChecked)
            drawCircle(
                AppColors.Accent.main,
                mainRadius,
                style = Stroke(circleThickness)
            )
        if (isBlocked)
            drawLine(
                color = AppColors.Accent.main,
                start = startPoint,
                end = endPoint,
                strokeWidth = circleThickness
            )
    }
}
