/*
 * Sets the vertical spacing of rows in the documents list from each row's view type and its
 * adapter position.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.cynetro.vseinstrumenti.extensions.dpToPx

class DocumentItemDecoration : RecyclerView.ItemDecoration() {

    // Headers get space above and below; a document at the very top gets space above only.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)
        val viewType: Int? = parent.adapter?.getItemViewType(index)
        // Offsets stay at zero for any other view type, for documents below the first row, and
        // when there is no adapter (null view type).
        var top = 0
        var bottom = 0
        when (viewType) {
            // Matches only if the adapter reports the Type ordinal as the view type.
            DocumentWrapper.Type.HEADER.ordinal -> {
                top = 20
                bottom = 8
            }
            DocumentWrapper.Type.DOCUMENT.ordinal -> {
                if (index == 0) {
                    top = 20
                    bottom = 0
                }
            }
        }
        outRect.top = top.dpToPx
        outRect.bottom = bottom.dpToPx
    }

    private companion object
}
