/*
 * Adds a fixed right gap, read lazily from a dimension resource on first use, after every item of
 * a RecyclerView and sets no left gap.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R

class ProductInfoItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.product_info_pager_item_margin)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = spacing
        outRect.left = 0
    }
}
