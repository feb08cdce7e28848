/*
 * A range seek bar subclass that replaces its background track with a thin, anti-aliased filled
 * bar whose colour comes from styled attributes.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import styles.RangeBarStyleable

class FiltersRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CrystalRangeSeekbar(context, attrs, defStyle) {

    private val barThickness = dpToPx(2)
    /**
     * Resolved once at construction, so later attribute changes don't affect the colour.
     */
    private val barColor: Int = n(context.obtainStyledAttributes(attrs, RangeBarStyleable.RangeBar, defStyle, 0))

    // Draws the background bar with a fixed thickness, vertically centred in the view
    override fun Z(canvas: Canvas, paint: Paint, rect: RectF) {
        // The bar is inset by barPadding at both ends.
        rect.left = barPadding
        // For example, a 48px-high view with a 4px bar gives top 22 and bottom 26.
        rect.top = (height - barThickness) * 0.5f
        rect.right = width - barPadding
        rect.bottom = (height + barThickness) * 0.5f
        paint.style = Paint.Style.FILL
        paint.color = barColor
        paint.isAntiAlias = true
        f(canvas, paint, rect)
    }
}
