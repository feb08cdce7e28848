/*
 * Sets vertical spacing for organization list rows: the row at position 0 gets one top margin,
 * later rows get another, and the loader footer gets a top and a bottom margin.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.evtatia.sdk.gui.utils.extensions.dimenPx

class OrganizationItemDecoration : RecyclerView.ItemDecoration() {

    private companion object {
        // Dimension resource ids
        private val firstItemTopMargin: Int = 2131165886
        private val lastItemBottomMargin: Int = 2131165884
        private val itemTopMargin: Int = 2131165892
    }

    override fun getItemOffsets(rect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, child, parent, state)

        val itemPosition = parent.getChildAdapterPosition(child)

        // The adapter's view types must equal ItemType ordinals for this match to work. The footer
        // check runs first, so a lone loader at position 0 in an empty list still gets its bottom
        // margin.
        val isFooter = parent.layoutManager?.getItemViewType(child) == OrganizationsAdapter.OrganizationsItem.ItemType.LOADER.ordinal
        if (isFooter) {
            rect.top = child.dimenPx(firstItemTopMargin)
            rect.bottom = child.dimenPx(lastItemBottomMargin)
            return
        }

        when (itemPosition) {
            0 -> {
                rect.top = child.dimenPx(firstItemTopMargin)
            }

            else -> {
                rect.top = child.dimenPx(itemTopMargin)
            }
        }
    }
}
