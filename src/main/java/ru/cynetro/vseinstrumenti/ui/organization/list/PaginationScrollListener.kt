/*
 * Drives the organizations list's EndlessScrollListener from ListOrganizationsActivity's adapter:
 * with no adapter it reports neither loading nor more pages, and it requests each next page with
 * the current item count as offset.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

class PaginationScrollListener(
    private val activity: ListOrganizationsActivity,
    layoutManager: RecyclerView.LayoutManager?
) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override val isLoading: Boolean
        get() = activity.adapter?.isLoading() ?: false

    override val hasMorePages: Boolean
        get() = activity.adapter?.let {
            it.isLastPage() == false
        } ?: false

    /**
     * Example: with 20 rows in the adapter, the next request is loadOrganizations(20).
     */
    override fun loadMoreItems() {
        activity.adapter?.apply {
            val offset = itemCount
            activity.viewModel.loadOrganizations(offset)
        }
    }
}
