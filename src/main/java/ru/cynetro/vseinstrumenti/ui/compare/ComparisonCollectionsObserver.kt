/*
 * Renders a collections load state on the comparison screen: the list shows only on success and
 * the bottom bar only while loading. On success, an empty or null list navigates back. Otherwise
 * the header adapter gets the collections with the selected and pinned ids. A pending LOAD_CONTENT
 * request first loads the selected collection's products. Errors hide the menu item, track the
 * error and print its stack trace.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import androidx.core.view.isVisible
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import app.mvvm.LoadState

internal class ComparisonCollectionsObserver(private val loadState: LoadState<*>, private val fragment: ComparisonFragment) : (LoadState<*>) -> Unit {
    // Renders the state captured at creation; the passed-in state is not used.
    override operator fun invoke(newState: LoadState<*>) = with(fragment) {
        val isInProgress = loadState is LoadState.Loading<*>
        binding.refreshLayout.isVisible = loadState is LoadState.SuccessState<*>
        binding.bottomBar.root.isVisible = isInProgress

        when (loadState) {
            is LoadState.SuccessState<*> -> {
                val collections = (loadState.data as CompareCollectionsResponse).collections
                if (collections.isNullOrEmpty()) {
                    comparisonNavigateBack(true)
                } else {
                    // The action resets to NONE after one use, so later renders don't reload
                    // products; a null selected id skips the load but still resets it.
                    if (vm.getActionOnRender() == ComparisonSharedViewModel.ActionOnRender.LOAD_CONTENT) {
                        vm.getSelectedCollectionId()?.let { collectionId ->
                            vm.loadProducts(collectionId)
                        }
                        vm.setActionOnRender(ComparisonSharedViewModel.ActionOnRender.NONE)
                    }
                    headerAdapter.submitCollections(
                        collections = collections,
                        selectedCollectionId = vm.getSelectedCollectionId(),
                        pinnedCollectionId = vm.getCurrentIdeaId()
                    )
                }
            }
            is LoadState.ErrorState<*> -> {
                menuItem?.isVisible = false
                analyticsManager.trackError()
                loadState.error.printStackTrace()
            }
            else -> Unit
        }
    }
}
