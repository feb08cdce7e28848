/*
 * Loads the next favorites page as the list scrolls, based on the adapter's loading and all-loaded
 * flags and on whether the footer loadingAdapter shows a row. The layout manager passed in is cast
 * to LinearLayoutManager, so any other kind makes construction throw.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

// Слушатель для пагинации, подгрузка данных при скролле списка
class FavoritesPaginationListener(
    private val fragment: FavoritesFragment,
    layoutManager: RecyclerView.LayoutManager?,
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLoading(): Boolean {
        return fragment.adapter?.isLoading() == true
    }

    /**
     * More items exist only while the adapter reports that not all items are loaded and
     * loadingAdapter holds no Loading or Retry row. A null adapter gives false.
     */
    override fun hasMoreItems(): Boolean =
        fragment.adapter?.isAllLoaded() == false && fragment.loadingAdapter.currentList.isEmpty()

    override fun loadMore() {
        if (
            fragment.adapter?.isAllLoaded() == false &&
            fragment.loadingAdapter.currentList.isEmpty()
        ) {
            // loadFavoritesPage receives the adapter's getCartItemCount result. When the adapter
            // is null, nothing is loaded.
            fragment.adapter?.getCartItemCount()?.let { fragment.viewModel.loadFavoritesPage(it) }
        }
    }
}
