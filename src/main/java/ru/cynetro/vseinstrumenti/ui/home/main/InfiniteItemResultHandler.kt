/*
 * Maps the load states of one main page item to item statuses in the view model. Outside infinite
 * mode every state is shown: success stores the loaded item, while loading, error and idle mark
 * the skeleton placeholder's item. In infinite mode only successes are applied.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import app.mvvm.LoadState

class InfiniteItemResultHandler(
    private val fragment: MainFragment,
    private val skeletonItem: MainPageSkeletonItem
) : (Any?) -> Unit {
    fun processItem(o: Any?) {
        val x = o as LoadState
        // Example: outside infinite mode, a Loading state marks the placeholder as LOADING, and a
        // later SuccessState replaces it with the loaded item marked SUCCESS.
        if (!fragment.viewModel.isInfiniteMode()) {
            when (x) {
                is LoadState.SuccessState -> {
                    val item = x.data as MainPageItem
                    fragment.viewModel.updateItem(item, MainItemStatus.SUCCESS)
                }

                is LoadState.Loading -> {
                    fragment.viewModel.updateItem(
                        item = skeletonItem.mainPageItem,
                        status = MainItemStatus.LOADING
                    )
                }

                is LoadState.ErrorState -> {
                    fragment.viewModel.updateItem(
                        item = skeletonItem.mainPageItem,
                        status = MainItemStatus.ERROR
                    )
                }

                is LoadState.Idle -> {
                    // Idle gets the same ERROR status as a failure, so the placeholder is never
                    // left shown as loading.
                    fragment.viewModel.updateItem(
                        item = skeletonItem.mainPageItem,
                        status = MainItemStatus.ERROR
                    )
                }
            }
        } else {
            // Loading, error and idle states are ignored here, so the item keeps whatever status
            // it already had.
            if (x is LoadState.SuccessState) {
                val item = x.data as MainPageItem
                fragment.viewModel.updateItem(item, MainItemStatus.SUCCESS)
            }
        }
    }

    override fun invoke(o: Any?) = processItem(o)
}
