/*
 * Renders the comparison state captured at construction, not the value it is invoked with. On
 * success it renders the response. If the view model asked for LOAD_CONTENT, it loads the selected
 * idea from the ideas block. The sticky header is refreshed for every state.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonSharedViewModel

internal class RenderResultObserver(private val state: LoadState<*>, private val fragment: ComparisonCollectionsFragment) : (LoadState<*>) -> Unit {

    override fun invoke(t: LoadState<*>) {
        with(fragment) {
            if (state is LoadState.SuccessState) {
                renderScreen(state.data as CompareCollectionsResponse)
                if (vm.getActionOnRender() == ComparisonSharedViewModel.ActionOnRender.LOAD_CONTENT) {
                    vm.loadSelectedIdea((state.data as CompareCollectionsResponse).ideasBlock)
                }
                // Resetting to NONE after each success makes the idea load run once per request,
                // not on every later render.
                vm.setActionOnRender(ComparisonSharedViewModel.ActionOnRender.NONE)
            }
            updateStickyHeader()
        }
    }
}
