/*
 * Stores the LinearLayoutManager's state in the adapter's groupLayoutStates, keyed by the
 * configuration group's name, each time scrolling comes to rest.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.data.model.ConfigurationGroup

class RecyclerStateSaver(
  private val manager: LinearLayoutManager,
  private val adapter: ProductDetailsAdapter,
  private val group: ConfigurationGroup,
) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      val layoutState = manager.onSaveInstanceState()
      // A null state is skipped, keeping the last saved entry; groups with the same name overwrite
      // each other.
      if (layoutState != null) {
        adapter.groupLayoutStates[group.name] = layoutState
      }
    }
  }
}
