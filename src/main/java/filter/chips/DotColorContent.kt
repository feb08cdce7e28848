/*
 * Draws the small colored dot shown inline before a filter item's name. The color comes from the
 * item's color string, and the caller passes the radius and horizontal shift in pixels.
 */
package filter.chips

import android.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem

class DotColorContent(
    private val item: FilterItemCollectionItem,
    private val textOffsetPx: Float,
    private val dotOffsetPx: Float) {

    @Composable
    fun DotBox(text: String) {
        // The 8dp canvas plus its 8dp end padding fills the 16-unit-wide placeholder that the
        // caller reserves.
        val size = 8.dp
        Canvas(
            modifier = Modifier.padding(end = size).size(size),
            onDraw = {
                drawDot()
            })

    }

    private fun DrawScope.drawDot() {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so the
        // caller only gets here with a non-empty code. With 4dp for both values, the dot is 8dp
        // across and its center sits 4dp right of the canvas center.
        drawCircle(
            color = ComposeColor(Color.parseColor(item.dotColorCode)),
            radius = textOffsetPx,
            center = center.copy(x = center.x + dotOffsetPx)
        )
    }

}
