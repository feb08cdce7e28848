/*
 * Shows the message of each cart informer event as a custom snackbar with a fixed icon, anchored
 * to the fragment's root view.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

internal class CartInformerObserver(private val fragment: ComparisonCollectionsFragment) :
    (InformerCart) -> Unit {

    override fun invoke(t: InformerCart) {
        with(fragment) {
            requireContext().showCustomSnackbar(
                binding.root,
                t.message,
                iconRes = 2131231746
            )
        }
    }
}
