/*
 * Footer adapter that shows a paging load state, with a retry routed to onRetry, and chooses
 * between two view types.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class PagingLoadStateAdapter(
    private val shimmerEnabled: Boolean = false,
    private val fullSpan: Boolean = false,
    private val loadingType: LoadingType = LoadingType.LOADER,
    private val placeholderCount: Int = 0,
    private val onRetry: () -> Unit
) : LoadStateAdapter<LoadStateViewHolder>() {
    private var loadingEnabled: Boolean = false

    override fun getStateViewType(loadState: LoadState): Int {
        // Errors, the LOADER type and disabled loading all get the first view type; only
        // GREY_PRODUCT_SKELETON with loading enabled and no error gets the second.
        return if (loadingType == LoadingType.LOADER || loadState is LoadState.Error || !loadingEnabled) {
            12771
        } else {
            30
        }
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) = holder.bindState(loadState)

    /**
     * loadingEnabled is read when a holder is created, so a later setLoadingEnabled call reaches
     * only new holders and the view type choice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoadStateViewHolder(
        fullSpan,
        shimmerEnabled,
        loadingEnabled, loadingType, placeholderCount, parent, onRetry
    )

    fun setLoadingEnabled(enabled: Boolean) {
        loadingEnabled = enabled
    }

    companion object
}
