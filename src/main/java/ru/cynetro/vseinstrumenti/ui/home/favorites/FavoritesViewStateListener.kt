/*
 * Handles load states of further favorites pages and appends their items to the adapter. A one-row
 * loadingAdapter shows a Loading row while a page loads and a Retry row when it fails, so a filled
 * list stays visible. Only an empty or null adapter falls back to the full-screen progress layout
 * or the error view state. Any row in loadingAdapter also pauses FavoritesPaginationListener until
 * the list is cleared.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import androidx.core.view.isVisible
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.product.LoadingAdapter

class FavoritesViewStateListener(private val fragment: FavoritesFragment) :
    (LoadState<Favorites>) -> Unit {
    override fun invoke(it: LoadState<Favorites>) {
        with(fragment) {
            // Runs for every state; the Loading branch below calls setClearMenuItem again with
            // showSort.
            setClearMenuItem(it !is LoadState.Loading)
            when (it) {
                is LoadState.Loading -> {
                    setClearMenuItem(false, showSort = adapter?.isEmpty() == false)
                    if (adapter != null && !adapter!!.isEmpty()) {
                        // The Loading footer row makes loadingAdapter.currentList non-empty, which
                        // blocks FavoritesPaginationListener.loadMore until the footer is cleared.
                        loadingAdapter.submitList(listOf(LoadingAdapter.Loading()))
                    } else {
                        hideAllBut(binding.layoutProgress.root.id)
                        binding.layoutProgress.root.isVisible = true
                    }
                    adapter?.requestState = RequestState.LOADING
                }
                is LoadState.Idle -> {
                    stopSwipeRefresh()
                    // Clearing the footer lets pagination resume.
                    loadingAdapter.submitList(emptyList())

                    if (adapter?.isEmpty() == true) {
                        adapter?.requestState = RequestState.EMPTY
                        viewModel.setViewState(FavoritesFragment.ViewState.EmptyState)
                    } else {
                        adapter?.requestState = RequestState.SUCCESS
                        viewModel.setViewState(FavoritesFragment.ViewState.ContentState)
                    }
                }
                is LoadState.SuccessState -> {
                    loadingAdapter.submitList(emptyList())
                    stopSwipeRefresh()
                    setLayoutSortAndFiltersVisible(true)

                    val favorites = it.data
                    val products = favorites.items
                    adapter?.requestState = RequestState.SUCCESS
                    // loadedCount takes the total from the new page's data, not the number of
                    // appended items.
                    adapter?.loadedCount = it.data.total
                    hideAllBut(binding.swipeRefreshLayout.id)
                    binding.swipeRefreshLayout.isVisible = true
                    adapter?.appendItems(products)
                }
                is LoadState.ErrorState -> {
                    stopSwipeRefresh()
                    analyticsManager.trackError()
                    if (adapter != null && !adapter!!.isEmpty()) {
                        // A Retry row keeps currentList non-empty, so pagination stays paused
                        // while the loaded items remain on screen.
                        loadingAdapter.submitList(listOf(LoadingAdapter.Retry()))
                    } else {
                        viewModel.setViewState(FavoritesFragment.ViewState.ErrorState(it.error))
                    }
                }
            }
        }
    }
}
