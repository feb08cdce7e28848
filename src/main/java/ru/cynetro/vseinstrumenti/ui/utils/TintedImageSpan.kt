/*
 * An ImageSpan that draws its drawable centred against the text's ascent and descent, optionally
 * tinted. draw and getSize share one mutated drawable held through a weak reference, which is
 * rebuilt when it has been collected. Because it is mutated, tinting it does not affect other
 * drawables loaded from the same resource.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class TintedImageSpan(context: Context, resourceId: Int, private val tintColor: Int?) : ImageSpan(context, resourceId) {

    private var cachedDrawable: WeakReference<Drawable>? = null

    private fun getCachedDrawable(): Drawable {
        val wr = cachedDrawable
        var d: Drawable? = wr?.get()

        if (d == null) {
            d = drawable.mutate()
            cachedDrawable = WeakReference(d)
        }

        return d
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = getCachedDrawable()
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save()

        val fontMetricsInt = paint.fontMetricsInt
        // Starts from a bottom-aligned offset and shifts by half the difference between the image
        // height and the text height. Example: bottom 100, bounds.bottom 40, intrinsicHeight 40,
        // descent 10, ascent -30 gives 60 + (40 - 10 - 30) / 2 = 60.
        val transY = bottom - b.bounds.bottom +
                (b.intrinsicHeight - fontMetricsInt.descent + fontMetricsInt.ascent) / 2

        canvas.translate(x, transY.toFloat())
        tintColor?.let { color ->
            b.setTint(color)
        }
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d = getCachedDrawable()
        val rect = d.bounds

        // Copies the paint's line metrics, so the image does not enlarge the line height.
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            fm.ascent = fmPaint.ascent
            fm.descent = fmPaint.descent
            fm.top = fmPaint.top
            fm.bottom = fmPaint.bottom
        }

        // Reported width is the right edge of the drawable's bounds.
        return rect.right
    }
}
