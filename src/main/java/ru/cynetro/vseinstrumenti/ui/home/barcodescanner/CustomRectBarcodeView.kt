/*
 * Replaces the scanner's framing rectangle with a fixed-height horizontal strip. The strip is
 * sized from the whole display's system metrics rather than from the view's container or surface.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.Size
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class CustomRectBarcodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BarcodeView(context, attrs, defStyleAttr) {

    private companion object {
        private const val FRAMING_RECT_MARGIN_IN_DP = 16
        private const val FRAMING_RECT_HEIGHT_IN_DP = 141
    }

    /**
     * Width is the full display width and height is 141 dp, both independent of the view's own
     * size.
     */
    override fun getFramingRectSize(): Size {
        val width = Resources.getSystem().displayMetrics.widthPixels
        return Size(width, FRAMING_RECT_HEIGHT_IN_DP.dpToPx())
    }

    // Full-width strip with horizontal margins, vertically centred on the screen
    override fun calculateFramingRect(container: Rect?, surface: Rect?): Rect {
        // Example: with a 2000 px tall display and a 282 px strip, freeHeight is 1718 and top is
        // 859, so the strip spans rows 859 to 1141.
        val freeHeight = Resources.getSystem().displayMetrics.heightPixels - FRAMING_RECT_HEIGHT_IN_DP.dpToPx()
        val top = freeHeight / 2
        // Rect(container) only makes a copy, and all four sides are then overwritten, so neither
        // container nor surface changes the result.
        return Rect(container).apply {
            left = FRAMING_RECT_MARGIN_IN_DP.dpToPx()
            this.top = top
            right = Resources.getSystem().displayMetrics.widthPixels - FRAMING_RECT_MARGIN_IN_DP.dpToPx()
            bottom = top + FRAMING_RECT_HEIGHT_IN_DP.dpToPx()
        }
    }
}
