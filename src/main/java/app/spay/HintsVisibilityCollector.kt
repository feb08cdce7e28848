/*
 * Mirrors each emitted hint set onto the screen and into the fragment's hints adapter.
 */
package app.spay

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class HintsVisibilityCollector(
    private val viewModel: BnplFragment,
    private val binding: ScreenBinding
) :
    FlowCollector<Set<*>> {  //Collector for hints

    override suspend fun emit(value: Set<*>) {
        // INVISIBLE rather than GONE keeps the hints view's layout space when the set is empty.
        binding.hintsView.visibility =
            if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
        viewModel.hintsAdapter.submitList(value.toList())
    }

}
