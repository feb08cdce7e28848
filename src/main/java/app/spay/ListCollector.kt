package app.spay

import kotlinx.coroutines.flow.FlowCollector

internal class ListCollector(private val view: HelpersScreen) : FlowCollector<List<HelperItem>> {

    override suspend fun emit(value: List<HelperItem>) {
        // Each emitted list replaces the helpers adapter's current list.
        view.helpersAdapter.submitList(value)
    }
}
