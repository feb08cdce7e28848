package ru.cynetro.vseinstrumenti.ui.compare.collections

import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar

/**
 * Each informer event is consumed once and shown as a styled snackbar on the root view.
 */
internal class CartInformerObserver(private val fragment: ComparisonCollectionsFragment) :
    (InformerCart) -> Unit {

    override fun invoke(t: InformerCart) {
        with(fragment) {
            showStyledSnackbar(
                binding.root,
                t.message,
                icon = 2131231746
            )
        }
    }
}
