/*
 * Styles consecutive review rows in a RecyclerView as one rounded card. For each row of the review
 * view type, it checks whether the previous row is also a review and whether the row is the
 * adapter's last. It then sets the view's margins, padding and a rounded, square or white
 * background. outRect keeps the base offsets, and the row view itself is changed instead.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class ProductItemDecoration : RecyclerView.ItemDecoration() {

  private companion object {
    private const val REVIEW_VIEW_TYPE = 12
  }

  /**
   * The layout params must be MarginLayoutParams or the cast throws. Bottom padding stays 16dp
   * even without the bottom edge, so rows inside the card keep their spacing.
   */
  private fun applySpacing(view: View, top: Boolean, bottom: Boolean) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = if (top) 12.dpToPx() else 0.dpToPx()
    params.bottomMargin = if (bottom) 16.dpToPx() else 0
    view.layoutParams = params
    view.setPadding(
      0,
      if (top) 16.dpToPx() else 0.dpToPx(),
      0,
      if (bottom) 24.dpToPx() else 16.dpToPx(),
    )
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    super.getItemOffsets(outRect, view, parent, state)

    val adapter = parent.adapter ?: return
    // Views without an adapter position, such as ones being removed, are skipped.
    val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return

    val viewType = adapter.getItemViewType(position)

    if (viewType == REVIEW_VIEW_TYPE) {
      val previousType = adapter.getItemViewType(position - 1)
      // isLast means the adapter's last row, not the end of a run. With 5 items and reviews at 2,
      // 3 and 4, row 2 gets top corners, row 3 plain white, and row 4 bottom corners with a 16dp
      // bottom margin and 24dp bottom padding.
      val isLast = position == adapter.itemCount - 1

      if (previousType != REVIEW_VIEW_TYPE && isLast) {
        // единственный элемент
        applySpacing(view, top = true, bottom = true)
        view.setBackgroundResource(R.drawable.bg_corners_12dp)
      } else if (previousType == REVIEW_VIEW_TYPE && !isLast) {
        // средний элемент
        applySpacing(view, top = false, bottom = false)
        // The drawable is cleared first so that the white colour replaces any rounded background
        // left from an earlier bind.
        view.setBackgroundResource(0)
        view.setBackgroundColor(Color.WHITE)
      } else if (previousType == REVIEW_VIEW_TYPE && isLast) {
        // последний элемент
        applySpacing(view, top = false, bottom = true)
        view.setBackgroundResource(R.drawable.bg_corners_bottom_12dp)
      } else {
        // первый элемент
        applySpacing(view, top = true, bottom = false)
        view.setBackgroundResource(R.drawable.bg_corners_top_12dp)
      }
    }
  }
}
