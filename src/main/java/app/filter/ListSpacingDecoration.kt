/*
 * Adds horizontal gaps to RecyclerView items. Every item gets a left offset of 8 dp converted with
 * dpToPx, and the last item also gets a right offset of 8 + 8 = 16 dp.
 */
package app.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    private companion object {
        const val spacing = 8
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // A list with a single item takes this first branch, so it gets no right offset.
        if (position == 0) outRect.left = spacing.dpToPx()
        else if (position == state.itemCount - 1) {
            outRect.left = spacing.dpToPx()
            outRect.right = spacing.plus(8).dpToPx()
        } else outRect.left = spacing.dpToPx()
    }
}
