package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * TextView whose width hugs its longest laid-out line: wrapped text (a chat bubble, a price) leaves no
 * empty space on the right of the shorter lines.
 */
class TightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val textLayout = layout ?: return
        if (textLayout.lineCount < 2) return
        var widest = 0f
        for (line in 0 until textLayout.lineCount) widest = maxOf(widest, textLayout.getLineWidth(line))
        val tightWidth = ceil(widest).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (tightWidth < measuredWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(tightWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }
}
