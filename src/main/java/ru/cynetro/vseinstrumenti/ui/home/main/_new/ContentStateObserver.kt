/*
 * Renders the main page for the resource state captured when the observer was built. It toggles
 * the full-screen loader and runs the load and show traces around a success. On success it also
 * submits page items, restores the saved scroll position and records whether the infinite product
 * block still needs initialising. An error is tracked in analytics.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ru.cynetro.vseinstrumenti.data.Resource as ResourceState
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage

internal class ContentStateObserver(
    private val fragment: NewMainFragment,
    private val state: ResourceState<*>
) : Function1<ResourceState<*>, Unit> {

    override fun invoke(v: ResourceState<*>) = renderState(v)

    // Renders the captured state; the invoke argument is not used.
    private fun renderState(v: ResourceState<*>) {
        // The full-screen loader shows only while loading with an empty list, so a reload over
        // existing items keeps them visible without it.
        fragment.binding.loading.root.visibility =
            if (state is ResourceState.Loading && fragment.generalAdapter.currentList.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        when (state) {
            is ResourceState.Loading -> {
                fragment.traceLoad.start()
            }
            is ResourceState.Success -> {
                fragment.traceLoad.stop()
                fragment.traceShow.start()

                val mainPage = state.data as MainPage
                // Items are submitted only when the view model has no data yet or the adapter is
                // empty, so a list already on screen is not replaced.
                if (!fragment.viewModel.hasData() ||
                    fragment.generalAdapter.currentList.isEmpty()
                ) {
                    fragment.generalAdapter.submitPageItems(mainPage.items)
                }

                // Restoring runs after submission and is skipped when no state was saved or the
                // layout manager is not linear.
                val savedState = fragment.adapterScrollState
                if (savedState != null) {
                    val layoutManager =
                        fragment.binding.recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.onRestoreInstanceState(savedState)
                }

                // Set only on the first load: true, after setting the title, when the infinite
                // block has a non-empty title, else false.
                if (!fragment.viewModel.hasData()) {
                    fragment.isPendingInfiniteCompilationInit =
                        if (!mainPage.infiniteProducts?.title.isNullOrEmpty()) {
                            fragment.generalAdapter.setInfoTitle(mainPage.infiniteProducts?.title)
                            true
                        } else {
                            false
                        }
                }

                fragment.viewModel.setMainItems(mainPage.items)
                if (fragment.isUpdating) {
                    fragment.isUpdating = false
                }

                fragment.traceShow.stop()

                if (fragment.newOnboarding) {
                    fragment.checkNotificationsPermission()
                }
            }
            is ResourceState.Error -> {
                fragment.analyticsManager.trackError()
            }
            else -> Unit
        }


    }
}
