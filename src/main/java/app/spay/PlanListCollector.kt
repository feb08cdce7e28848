/*
 * Submits each plan list to the fragment's adapter and shows the graph, sized to the list, only
 * when the first item isn't a PaymentAmountItem.
 */
package app.spay

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class PlanListCollector(private val fragment: BnplFragment, private val binding: ScreenBinding) : FlowCollector<List<Any?>> {
    override suspend fun emit(content: List<Any?>) {
        fragment.amountAdapter.submitList(content)
        // An empty list makes first() throw after the adapter has already received it.
        if (content.first() is PaymentAmountItem) {
            binding.recycler.m(fragment.disabledScrollOnItemTouchListener)
            binding.graph.visibility = View.GONE
        } else {
            binding.recycler.o1(fragment.disabledScrollOnItemTouchListener)
            binding.graph.visibility = View.VISIBLE
            binding.graph.updateGraph(content.size, 0)
        }
    }
}
