package ru.cynetro.vseinstrumenti.ui.organization

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.EndlessRecyclerViewScrollListener

/**
 * The cast throws if the layout manager is not a LinearLayoutManager or is null.
 */
class EndlessScrollListener(
        private val activity: SelectOrganizationsActivity,
        layoutManager: RecyclerView.LayoutManager?
) : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {

    /**
     * With no adapter the listener reports neither loading nor last page.
     */
    override fun isLoading(): Boolean = activity.adapter?.isLoading ?: false

    override fun isLastPage(): Boolean = activity.adapter?.isLastPage ?: false

    override fun loadNextPage() {
        val adapter = activity.adapter
        if (adapter != null) {
            // The offset is one less than the item count, so 21 rows request from offset 20. The
            // view model takes a page number and asks from page * 20, so it gets offset / 20.
            val offset = adapter.itemCount - 1
            activity.viewModel.loadJuridicalPersons(offset / 20)
        }
    }

}
