/*
 * Lays out the rubricator category grid: popular, nested and new-grid category tiles each take one
 * span, and every other view type takes three, as does any position when the adapter is missing.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {

  override fun getSpanSize(position: Int): Int {
    return when (recyclerView.adapter?.getItemViewType(position)) {
      NewRubricatorDetailedItem.ItemType.POPULAR_CATEGORY.ordinal,
      NewRubricatorDetailedItem.ItemType.NESTED_CATEGORY.ordinal,
      NewRubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal -> 1
      else -> 3
    }
  }
}
