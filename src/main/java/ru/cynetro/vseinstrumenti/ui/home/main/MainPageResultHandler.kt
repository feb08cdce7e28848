/*
 * Applies main page load states to the main screen. Loading starts the load trace. Success stops
 * that trace and times the display with a second trace while items, header text and product data
 * are applied; it may also ask for notification permission. Errors are only reported to analytics.
 * The header placeholder is visible only while loading with an empty adapter.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage
import app.mvvm.LoadState

internal class MainPageResultHandler(
    private val fragment: MainFragment,
    private val state: LoadState
) : (LoadState) -> Unit {
    fun handleMainPage(x: LoadState) {
        // Shown only while loading with no items yet
        fragment.binding.headerInclude.root.isVisible = state is LoadState.Loading &&
                fragment.generalAdapter.items.isEmpty()
        when (state) {
            is LoadState.Loading -> {
                fragment.traceLoad.start()
            }

            is LoadState.SuccessState -> {
                fragment.traceLoad.stop()
                // traceShow spans everything from setting items to updating products, so any work
                // added in between is counted in its measurement.
                fragment.traceShow.start()
                val mainPage = state.data as MainPage
                // In infinite mode the items are only set while the list is still empty
                if (!fragment.viewModel.isInfiniteMode() || fragment.generalAdapter.items.isEmpty()) {
                    // Items are set before the saved scroll state is restored below, so the
                    // restored position applies to the new list.
                    fragment.generalAdapter.setMainPageItems(mainPage.items)
                }

                // Restore the saved scroll position
                fragment.adapterScrollState?.let { state ->
                    (fragment.binding.recyclerList.layoutManager as? LinearLayoutManager)
                        ?.onRestoreInstanceState(state)
                }

                // Set the title of the infinite compilation if it is present
                if (!fragment.viewModel.isInfiniteMode()) {
                    val title = mainPage.infiniteProducts?.title
                    val isInfiniteBlockAvailable = !title.isNullOrEmpty()
                    if (isInfiniteBlockAvailable) fragment.generalAdapter.setHeaderText(title)
                    // The pending flag follows whether a title was found, so a missing or empty
                    // title clears a flag left set by an earlier page.
                    fragment.isPendingInfiniteCompilationInit = isInfiniteBlockAvailable
                }

                // isUpdating is read here before it is reset below, so the view model learns
                // whether this load was a refresh.
                fragment.viewModel.updateProducts(
                    products = mainPage.items,
                    isUpdating = fragment.isUpdating
                )

                if (fragment.isUpdating) {
                    fragment.isUpdating = false
                }

                fragment.traceShow.stop()

                // Runs after traceShow stops, so the permission check is not counted in the
                // display measurement.
                if (fragment.newOnboarding) {
                    fragment.checkNotificationsPermission()
                }

            }

            is LoadState.ErrorState -> {
                fragment.analyticsManager.trackError()
            }

            else -> {
                // Nothing to do.
            }
        }
    }

    override fun invoke(x: LoadState) = handleMainPage(x)
}
