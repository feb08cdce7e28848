/*
 * Applies the states of the first favorites load to the fragment. Loading shows the progress
 * layout and marks the adapter START. Success either fills the adapter or switches to the empty
 * layout with product blocks. Idle and error settle the view state. traceLoad runs from the
 * Loading state until data arrives, and traceShow times only the rendering inside the success
 * branch, so traceLoad.start must come before its stop. Every adapter call is null-safe: a missing
 * adapter skips the item updates, but view-state changes still happen.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import androidx.core.view.isVisible
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.ui.base.RequestState

class FavoritesStateListener(private val fragment: FavoritesFragment) :
    (LoadState<Favorites>) -> Unit {
    override fun invoke(it: LoadState<Favorites>) {
        with(fragment) {
            when (it) {
                is LoadState.SuccessState -> {
                    // traceLoad stops as soon as data arrives; traceShow then times only the UI
                    // work below and is stopped at the end of this branch.
                    traceLoad.stop()

                    traceShow.start()

                    stopSwipeRefresh()
                    val favorites = it.data
                    val products = favorites.items
                    with(adapter) {
                        this?.requestState = RequestState.SUCCESS
                        // loadedCount is set from favorites.total, not from products.size.
                        this?.loadedCount = favorites.total
                    }

                    // With no items, the empty screen is tracked, blocks from favorites.blocks are
                    // set up, and every layout except layoutEmpty is hidden.
                    if (products.isEmpty()) {
                        analyticsManager.trackEmpty(fragmentScreenType)
                        setupProductsBlocks(favorites.blocks)
                        viewModel.setViewState(FavoritesFragment.ViewState.EmptyState)
                        hideAllBut(binding.layoutEmpty.root.id)
                        binding.layoutEmpty.root.isVisible = true
                    } else {
                        // The layout tip is requested only when getLayoutTipShownAt() returns an
                        // empty value and the tip is enabled in preferences.
                        val isLayoutTipVisible = preferenceStorage.getLayoutTipShownAt().isEmpty() &&
                            preferenceStorage.isLayoutTipEnabled()
                        adapter?.setItems(products, isLayoutTipVisible)
                        // Scrolling to position 0 puts the newly set items at the top of the list.
                        binding.recyclerView.scrollToPosition(0)
                        viewModel.setViewState(FavoritesFragment.ViewState.ContentState)
                    }

                    traceShow.stop()
                }
                is LoadState.Idle -> {
                    stopSwipeRefresh()
                    // A null adapter counts as non-empty here and leads to ContentState.
                    if (adapter?.isEmpty() == true) {
                        adapter?.requestState = RequestState.EMPTY
                        viewModel.setViewState(FavoritesFragment.ViewState.EmptyState)
                    } else {
                        adapter?.requestState = RequestState.SUCCESS
                        viewModel.setViewState(FavoritesFragment.ViewState.ContentState)
                    }
                }
                is LoadState.Loading -> {
                    traceLoad.start()

                    // The sort option is offered only when the adapter exists and has items.
                    val visible = adapter?.isEmpty() == false
                    setClearMenuItem(false, showSort = visible)
                    // When items are already shown, the full-screen progress layout replaces them
                    // only if no swipe refresh is running. During a swipe refresh the list stays
                    // visible under the refresh indicator.
                    if (adapter != null && !adapter!!.isEmpty()) {
                        if (!binding.swipeRefreshLayout.isRefreshing) {
                            hideAllBut(binding.layoutProgress.root.id)
                            binding.layoutProgress.root.isVisible = true
                        }
                    } else {
                        hideAllBut(binding.layoutProgress.root.id)
                        binding.layoutProgress.root.isVisible = true
                    }
                    adapter?.requestState = RequestState.START
                }
                is LoadState.ErrorState -> {
                    stopSwipeRefresh()
                    analyticsManager.trackError()
                    viewModel.setViewState(FavoritesFragment.ViewState.ErrorState(it.error))
                }
            }
        }
    }
}
